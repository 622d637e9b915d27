/*
 * Builds the whole export in memory in one StringBuilder and then writes it in a single call. The
 * order is fixed: title, optional date and note rows, one header chosen by the two unit flags,
 * then for each category a name row, item rows and a subtotal, then bag weights and a total, and a
 * closing line. All data comes from synchronous DAO calls on the view model, so the body blocks
 * while they run. The finished path goes to the view model's tsvPath through postValue.
 */
package app.meldazo.viewmodels;

import android.net.Uri;
import android.text.format.DateUtils;

import app.meldazo.attrs.AppUtils;
import app.meldazo.R;
import app.meldazo.database2.Bag;
import app.meldazo.database2.BagDaoImpl;
import app.meldazo.database2.Category;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.ItemListJoinDaoImpl;
import app.meldazo.database2.ItemOnList;
import app.meldazo.database2.PackingList;
import app.meldazo.database2.PoundsAndOunces;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Writes a packing list as a tab separated text file into the app's documents folder and posts the
 * path of that file.
 */
@DebugMetadata(c = "app.meldazo.viewmodels.ListContainerViewModel$createTSVInCategoryView$2", f = "ListContainerViewModel.kt", l = {}, m = "invokeSuspend")
public final class TsvExportCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // True selects pound-based columns; false writes kilograms and ignores poundsDecimal.
    public final boolean imperial;
    // Read only when imperial is true. True writes decimal pounds in one column; false writes
    // whole pounds and ounces in two columns.
    public final boolean poundsDecimal;
    // Supplies listId for every query, the name for the title row, the optional dates, and the
    // colour field, which is written as the note row.
    public final PackingList trip;
    // Source of the context, the DAOs and the tsvPath LiveData that receives the result.
    public final ListContainerViewModel viewModel;

    // Arity 2 matches the (scope, continuation) pair of Function2; completion is null when the
    // four-argument constructor builds the instance.
    public TsvExportCoroutine(ListContainerViewModel viewModel, PackingList trip, boolean imperial, boolean poundsDecimal, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.trip = trip;
        this.imperial = imperial;
        this.poundsDecimal = poundsDecimal;
    }

    // ExportListAsTsvCoroutine builds it without a continuation and runs the body at once.
    public TsvExportCoroutine(ListContainerViewModel viewModel, PackingList trip, boolean imperial, boolean poundsDecimal) {
        this(viewModel, trip, imperial, poundsDecimal, null);
    }

    // Runs the body directly on the calling thread with Unit as the resumed value, without going
    // through create; it returns Unit.INSTANCE once the file is written.
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    // Each launch builds a fresh copy through create and runs its body at once. The body has no
    // suspension points, so it completes within this call.
    @Override
    public final Object invoke(CoroutineScope scope, Continuation completion) {
        return ((TsvExportCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Copies the four captured values into a new instance bound to completion and ignores the
    // value argument. A null completion makes the check throw NullPointerException.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        TsvExportCoroutine coroutine = new TsvExportCoroutine(this.viewModel, this.trip, this.imperial, this.poundsDecimal, completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    // Works in stages on tsvBuilder: trip details, then one header, then the category tables, then
    // the totals. It then writes the file and posts its path. Returning Unit.INSTANCE means all of
    // that work has finished.
    @Override
    public final Object invokeSuspend(Object result) {
        StringBuilder lengthBuilder;
        String lengthText;
        // Rethrows if the resumed value carries a failure, before any query runs.
        ResultKt.throwOnFailure(result);
        // Categories and bags are read once up front; items are fetched per category inside the
        // loop.
        List<Category> categories = ((CategoryDaoImpl) this.viewModel.categoryDao).getCategoriesForList(this.trip.listId);
        List<Bag> bags = ((BagDaoImpl) this.viewModel.bagDao).getBagsForList(this.trip.listId);
        StringBuilder tsvBuilder = new StringBuilder();
        StringBuilder titleBuilder = new StringBuilder();
        q.a.b.a.a.y(this.viewModel.context, R.string.export_trip_title, titleBuilder, "\t");
        titleBuilder.append(this.trip.listName);
        tsvBuilder.append(titleBuilder.toString());
        Calendar start = this.trip.startDate;
        Calendar end = this.trip.endDate;
        // Both dates give start, end and length rows. A start date alone gives only the start row.
        // An end date without a start writes no date row at all.
        if (start != null && end != null) {
            String startText = DateUtils.formatDateTime(this.viewModel.context, start.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL);
            tsvBuilder.append(q.a.b.a.a.v("\n").append(this.viewModel.context.getString(R.string.export_start_date)).append("\t").append(startText).toString());
            String formatDateTime = DateUtils.formatDateTime(this.viewModel.context, end.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL);
            tsvBuilder.append(q.a.b.a.a.v("\n").append(this.viewModel.context.getString(R.string.export_end_date)).append("\t").append(formatDateTime).toString());
            // Whole days between the two times, truncated: 36 hours gives 1, 47 hours gives 1 and
            // 48 hours gives 2.
            long days = TimeUnit.DAYS.convert(end.getTimeInMillis() - start.getTimeInMillis(), TimeUnit.MILLISECONDS);
            // Zero and one both use the single-day text, so a same-day trip reads as one day. Any
            // other count, such as 5, is passed to the trip_length string as its argument; an end
            // before the start gives a negative count that also takes the else path.
            if (days == 0 | (days == 1)) {
                lengthBuilder = q.a.b.a.a.v("\n");
                q.a.b.a.a.y(this.viewModel.context, R.string.export_trip_length, lengthBuilder, "\t");
                lengthText = this.viewModel.context.getString(R.string.trip_length_1_day);
            } else {
                lengthBuilder = q.a.b.a.a.v("\n");
                q.a.b.a.a.y(this.viewModel.context, R.string.export_trip_length, lengthBuilder, "\t");
                lengthText = this.viewModel.context.getString(R.string.trip_length, String.valueOf(days));
            }
            lengthBuilder.append(lengthText);
            tsvBuilder.append(lengthBuilder.toString());
        } else if (start != null) {
            String startText = DateUtils.formatDateTime(this.viewModel.context, start.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL);
            tsvBuilder.append(q.a.b.a.a.v("\n").append(this.viewModel.context.getString(R.string.export_start_date)).append("\t").append(startText).toString());
        }
        String note = this.trip.colour;
        // Line breaks become spaces so the note stays in its own row. \n is replaced before \r, so
        // \r\n becomes two spaces.
        if (note != null) {
            String replace = StringsKt.replace(note, "\n", " ", false);
            String whitespace = StringsKt.replace(replace, "\r", " ", false);
            tsvBuilder.append(q.a.b.a.a.v("\n").append(this.viewModel.context.getString(R.string.export_trip_note)).append("\t").append(whitespace).toString());
        }
        // All three headers are built, but only one is appended below. Each starts with a blank
        // line that separates the trip details from the item table.
        StringBuilder metricHeaderBuilder = q.a.b.a.a.v("\n\n");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_item_name, metricHeaderBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_quantity, metricHeaderBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_weight_kg, metricHeaderBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_bag, metricHeaderBuilder, "\t");
        metricHeaderBuilder.append(this.viewModel.context.getString(R.string.export_note));
        String metricHeader = metricHeaderBuilder.toString();
        StringBuilder poundsHeaderBuilder = new StringBuilder();
        poundsHeaderBuilder.append("\n\n");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_item_name, poundsHeaderBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_quantity, poundsHeaderBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_weight_lbs, poundsHeaderBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_bag, poundsHeaderBuilder, "\t");
        poundsHeaderBuilder.append(this.viewModel.context.getString(R.string.export_note));
        String poundsHeader = poundsHeaderBuilder.toString();
        // This header gives weight two columns: its label is followed by two tabs, and a second
        // row puts lbs and ounces under those two columns.
        StringBuilder poundsOuncesHeaderBuilder = new StringBuilder();
        poundsOuncesHeaderBuilder.append("\n\n");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_item_name, poundsOuncesHeaderBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_quantity, poundsOuncesHeaderBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_weight, poundsOuncesHeaderBuilder, "\t\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_bag, poundsOuncesHeaderBuilder, "\t");
        poundsOuncesHeaderBuilder.append(this.viewModel.context.getString(R.string.export_note));
        poundsOuncesHeaderBuilder.append("\n");
        poundsOuncesHeaderBuilder.append("\t\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.weight_unit_lbs, poundsOuncesHeaderBuilder, "\t");
        poundsOuncesHeaderBuilder.append(this.viewModel.context.getString(R.string.weight_unit_ounces));
        String poundsOuncesHeader = poundsOuncesHeaderBuilder.toString();
        // When imperial is false, kilograms are used whatever poundsDecimal says.
        if (this.imperial) {
            if (this.poundsDecimal) {
                tsvBuilder.append(poundsHeader);
            } else {
                tsvBuilder.append(poundsOuncesHeader);
            }
        } else {
            tsvBuilder.append(metricHeader);
        }
        // Categories appear in the order the DAO returns them, each as a name row followed by its
        // items.
        for (Category category : categories) {
            tsvBuilder.append(q.a.b.a.a.v("\n").append(category.name).toString());
            for (ItemOnList itemOnList : ((ItemListJoinDaoImpl) this.viewModel.itemListJoinDao).getItemsForCategory(this.trip.listId, category.categoryId)) {
                // Makes one bag-name query per item. The name is appended as returned, so a null
                // name appears as the text null.
                String bagName = ((BagDaoImpl) this.viewModel.bagDao).getBagNameSync(itemOnList.bagId);
                String itemNote = itemOnList.itemNote;
                String whitespace2 = null;
                if (itemNote != null) {
                    String replace2 = StringsKt.replace(itemNote, "\n", " ", false);
                    whitespace2 = StringsKt.replace(replace2, "\r", " ", false);
                }
                // Items without a note get an empty last cell.
                if (whitespace2 == null) {
                    whitespace2 = "";
                }
                // A null unit weight means no weight, and the weight cell or cells are then left
                // empty.
                Integer unitWeight = itemOnList.itemWeight;
                String weightText = null;
                // total weight of the item: unit weight times quantity
                Integer itemWeight = unitWeight != null ? new Integer(itemOnList.itemQuantity * ((Number) unitWeight).intValue()) : null;
                boolean isImperial = this.imperial;
                // Three formats are possible: pounds and ounces in two cells, decimal pounds to
                // three places, or kilograms to three places (1350 g gives 1.350). String.format
                // without a Locale uses the default one, so the decimal mark can be a comma.
                if (itemWeight != null) {
                    if (isImperial) {
                        if (!this.poundsDecimal) {
                            PoundsAndOunces poundsAndOunces = AppUtils.toWeight(itemWeight);
                            StringBuilder weightBuilder = new StringBuilder();
                            weightBuilder.append(String.valueOf(poundsAndOunces.pounds));
                            weightBuilder.append("\t");
                            Object[] args = {new Double(poundsAndOunces.ounces)};
                            String ouncesText = String.format("%1$.2f", Arrays.copyOf(args, args.length));
                            Intrinsics.checkNotNullExpressionValue(ouncesText, "java.lang.String.format(format, *args)");
                            weightBuilder.append(ouncesText);
                            weightText = weightBuilder.toString();
                        } else {
                            Object[] args = {new Double(AppUtils.gramsToPounds(itemWeight))};
                            weightText = String.format("%1$.3f", Arrays.copyOf(args, args.length));
                            Intrinsics.checkNotNullExpressionValue(weightText, "java.lang.String.format(format, *args)");
                        }
                    } else {
                        Object[] args = {new Double(((double) itemWeight.intValue()) / 1000.0d)};
                        weightText = String.format("%1$.3f", Arrays.copyOf(args, args.length));
                        Intrinsics.checkNotNullExpressionValue(weightText, "java.lang.String.format(format, *args)");
                    }
                } else if (isImperial && !this.poundsDecimal) {
                    Object[] args = new Object[0];
                    Timber.v("imperial units and pounds decimal false", args);
                    weightText = "\t";
                } else {
                    weightText = "";
                }
                // Row layout is name, quantity, weight cell or cells, bag and note, separated by
                // tabs.
                tsvBuilder.append(q.a.b.a.a.v("\n").append(itemOnList.itemName).append("\t").append(String.valueOf(itemOnList.itemQuantity)).append("\t").append(weightText).append("\t").append(bagName).append("\t").append(whitespace2).toString());
            }
            // The subtotal comes from its own query rather than from summing the rows above. A
            // zero subtotal writes only a blank line.
            int categoryWeight = ((ItemListJoinDaoImpl) this.viewModel.itemListJoinDao).getCategoryWeight(this.trip.listId, category.categoryId);
            if (categoryWeight != 0) {
                // The kilogram text is formatted first and is replaced when imperial is set.
                Object[] weightArgs = {new Double(((double) categoryWeight) / 1000.0d)};
                String categoryWeightText = String.format("%1$.3f", Arrays.copyOf(weightArgs, weightArgs.length));
                Intrinsics.checkNotNullExpressionValue(categoryWeightText, "java.lang.String.format(format, *args)");
                if (this.imperial) {
                    if (this.poundsDecimal) {
                        Object[] poundsArgs = {new Double(AppUtils.gramsToPounds(categoryWeight))};
                        categoryWeightText = String.format("%1$.3f", Arrays.copyOf(poundsArgs, poundsArgs.length));
                        Intrinsics.checkNotNullExpressionValue(categoryWeightText, "java.lang.String.format(format, *args)");
                    } else {
                        PoundsAndOunces poundsAndOunces = AppUtils.toWeight(categoryWeight);
                        StringBuilder weightBuilder = new StringBuilder();
                        weightBuilder.append(String.valueOf(poundsAndOunces.pounds));
                        weightBuilder.append("\t");
                        Object[] ouncesArgs = {new Double(poundsAndOunces.ounces)};
                        String ouncesText = String.format("%1$.2f", Arrays.copyOf(ouncesArgs, ouncesArgs.length));
                        Intrinsics.checkNotNullExpressionValue(ouncesText, "java.lang.String.format(format, *args)");
                        weightBuilder.append(ouncesText);
                        categoryWeightText = weightBuilder.toString();
                    }
                }
                // Two leading tabs put the subtotal under the weight column; the trailing newline
                // leaves a blank line before the next category.
                tsvBuilder.append(q.a.b.a.a.o("\n\t\t", categoryWeightText) + "\n");
            } else {
                tsvBuilder.append("\n");
            }
        }
        // A list weight of zero skips the whole totals block, bag lines included.
        int listWeight = ((ItemListJoinDaoImpl) this.viewModel.itemListJoinDao).getListWeight(this.trip.listId);
        if (listWeight != 0) {
            Object[] weightArgs = {new Double(((double) listWeight) / 1000.0d)};
            String totalWeightText = String.format("%1$.3f", Arrays.copyOf(weightArgs, weightArgs.length));
            Intrinsics.checkNotNullExpressionValue(totalWeightText, "java.lang.String.format(format, *args)");
            if (this.imperial) {
                if (this.poundsDecimal) {
                    Object[] poundsArgs = {new Double(AppUtils.gramsToPounds(listWeight))};
                    totalWeightText = String.format("%1$.3f", Arrays.copyOf(poundsArgs, poundsArgs.length));
                    Intrinsics.checkNotNullExpressionValue(totalWeightText, "java.lang.String.format(format, *args)");
                } else {
                    PoundsAndOunces poundsAndOunces = AppUtils.toWeight(listWeight);
                    StringBuilder weightBuilder = new StringBuilder();
                    weightBuilder.append(String.valueOf(poundsAndOunces.pounds));
                    weightBuilder.append("\t");
                    Object[] ouncesArgs = {new Double(poundsAndOunces.ounces)};
                    String ouncesText = String.format("%1$.2f", Arrays.copyOf(ouncesArgs, ouncesArgs.length));
                    Intrinsics.checkNotNullExpressionValue(ouncesText, "java.lang.String.format(format, *args)");
                    weightBuilder.append(ouncesText);
                    totalWeightText = weightBuilder.toString();
                }
            }
            // The total label is upper-cased with the default locale. The line is held back so it
            // prints after the bag lines.
            StringBuilder totalBuilder = q.a.b.a.a.v("\n");
            String string = this.viewModel.context.getString(R.string.export_total);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.export_total)");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            String upperCase = string.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
            totalBuilder.append(upperCase).append("\t\t").append(totalWeightText);
            String totalLine = totalBuilder.toString();
            // Bags with zero weight get no line. The others follow in the order returned, each
            // weight placed under the weight column by two tabs.
            for (Bag bag : bags) {
                int bagWeight = ((ItemListJoinDaoImpl) this.viewModel.itemListJoinDao).getBagWeight(this.trip.listId,
                        bag.id);
                if (bagWeight != 0) {
                    Object[] bagWeightArgs = {new Double(((double) bagWeight) / 1000.0d)};
                    String bagWeightText = String.format("%1$.3f", Arrays.copyOf(bagWeightArgs, bagWeightArgs.length));
                    Intrinsics.checkNotNullExpressionValue(bagWeightText, "java.lang.String.format(format, *args)");
                    if (this.imperial) {
                        if (this.poundsDecimal) {
                            Object[] poundsArgs = {new Double(AppUtils.gramsToPounds(bagWeight))};
                            bagWeightText = String.format("%1$.3f", Arrays.copyOf(poundsArgs, poundsArgs.length));
                            Intrinsics.checkNotNullExpressionValue(bagWeightText, "java.lang.String.format(format, *args)");
                        } else {
                            PoundsAndOunces poundsAndOunces = AppUtils.toWeight(bagWeight);
                            StringBuilder weightBuilder = new StringBuilder();
                            weightBuilder.append(String.valueOf(poundsAndOunces.pounds));
                            weightBuilder.append("\t");
                            Object[] ouncesArgs = {new Double(poundsAndOunces.ounces)};
                            String ouncesText = String.format("%1$.2f", Arrays.copyOf(ouncesArgs, ouncesArgs.length));
                            Intrinsics.checkNotNullExpressionValue(ouncesText, "java.lang.String.format(format, *args)");
                            weightBuilder.append(ouncesText);
                            bagWeightText = weightBuilder.toString();
                        }
                    }
                    tsvBuilder.append(q.a.b.a.a.v("\n").append(bag.bagName).append("\t\t").append(bagWeightText).toString());
                }
            }
            tsvBuilder.append(totalLine);
        }
        // The closing line always ends the export, even for a list with no categories.
        tsvBuilder.append(q.a.b.a.a.v("\n\n").append(this.viewModel.context.getString(R.string.created_with_meldazo)).toString());
        String tsvText = tsvBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(tsvText, "tsvBuilder.toString()");
        // Files go in a documents folder in internal storage. mkdir creates only that one level,
        // which is enough because getFilesDir already exists.
        File documentsDir = new File(this.viewModel.context.getFilesDir(), "documents");
        if (!documentsDir.exists()) {
            documentsDir.mkdir();
        }
        // The file name is a fixed string resource, so each export replaces the previous file.
        String fileName = this.viewModel.context.getString(R.string.tsv_filename);
        Intrinsics.checkNotNullExpressionValue(fileName, "context.getString(R.string.tsv_filename)");
        File tsvFile = new File(documentsDir, fileName);
        // writeText writes the whole text as UTF-8. An existing file is deleted first, and only
        // that branch logs.
        if (!tsvFile.exists()) {
            FilesKt.writeText(tsvFile, tsvText, Charsets.UTF_8);
        } else {
            tsvFile.delete();
            FilesKt.writeText(tsvFile, tsvText, Charsets.UTF_8);
            Object[] noArgs = new Object[0];
            Timber.v("TSV file created", noArgs);
        }
        // postValue works from any thread. The value is the absolute path parsed as a Uri and
        // turned back into a string, with no scheme added.
        this.viewModel.tsvPath.postValue(Uri.parse(tsvFile.getAbsolutePath()).toString());
        return Unit.INSTANCE;
    }
}
