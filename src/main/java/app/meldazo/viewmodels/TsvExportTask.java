/*
 * Builds a tab-separated export of one trip, saves it in the app's internal storage and posts the
 * file path on the view model's tsvPath. The body reads categories, bags, each bag's items and the
 * weight sums from the view model's DAOs, so the database and file work must run off the main
 * thread. The output has a title, optional date and note rows, a header for the chosen units and
 * one block per bag. When the trip has any weight, per-category weights and a total follow, and a
 * closing line ends the file. The imperial and decimalUnits flags choose between kilograms,
 * decimal pounds, and pounds plus ounces.
 */
package app.meldazo.viewmodels;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;

import app.meldazo.attrs.AppUtils;
import app.meldazo.R;
import app.meldazo.database2.Bag;
import app.meldazo.database2.Category;
import app.meldazo.database2.ItemOnList;
import app.meldazo.database2.PackingList;
import app.meldazo.database2.PoundsAndOunces;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.ResultKt;
import timber.log.Timber;

/**
 * Builds the TSV export of a trip (items grouped by bag, with bag, category and total weights)
 * off the UI thread, writes it to the documents directory and posts the file path.
 */
@DebugMetadata(c = "app.meldazo.viewmodels.ListContainerViewModel$createTSVInBagView$2", f = "ListContainerViewModel.kt", l = {}, m = "invokeSuspend")
public final class TsvExportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the DAOs, the context used for strings and files, and the tsvPath LiveData that
    // receives the result.
    public final ListContainerViewModel viewModel;
    // The trip to export. Its listId keys every query, and its name, dates and colour text feed
    // the top rows.
    public final PackingList trip;
    // When set, weights are written in imperial units instead of kilograms.
    public final boolean imperial;
    // Used only when imperial is set: true gives decimal pounds, false gives whole pounds and
    // ounces in two columns.
    public final boolean decimalUnits;

    public TsvExportTask(ListContainerViewModel viewModel, PackingList trip, boolean imperial, boolean decimalUnits,
                         Continuation completion) {
        // Arity 2 matches Function2, and the completion is the continuation resumed once the body
        // finishes.
        super(2, completion);
        this.viewModel = viewModel;
        this.trip = trip;
        this.imperial = imperial;
        this.decimalUnits = decimalUnits;
    }

    // ExportListAsTsvCoroutine builds it without a continuation and runs the body at once.
    public TsvExportTask(ListContainerViewModel viewModel, PackingList trip, boolean imperial, boolean decimalUnits) {
        // A null completion means nothing is resumed afterwards, so the caller must run the body
        // itself through invoke().
        this(viewModel, trip, imperial, decimalUnits, null);
    }

    // Runs the body directly on this instance with Unit as the incoming result, without going
    // through create.
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh copy bound to the given continuation and runs that copy's body, so this
        // instance is never run. The result is always Unit.
        TsvExportTask task = (TsvExportTask) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure. The invoke paths pass Unit, so the body
        // continues.
        ResultKt.throwOnFailure(obj);

        // Both lists are fetched once. The bags drive the per-bag blocks, and the categories are
        // used later for the per-category totals.
        List<Category> catList = viewModel.categoryDao.getCategoriesForList(trip.listId);
        List<Bag> bagList = viewModel.bagDao.getBagsForList(trip.listId);

        final StringBuilder tsvBuilder = new StringBuilder();
        // The first row is the title label, a tab, then the trip name.
        tsvBuilder.append(new StringBuilder().append(viewModel.appContext.getString(R.string.export_trip_title)).append("\t").append(trip.listName).toString());

        Calendar startDate = trip.startDate;
        Calendar endDate = trip.endDate;

        String dates;
        String datePortion;
        // With both dates, start, end and length rows are written. With only a start date, only
        // the start row is written. With no start date, no date rows are written, even if an end
        // date exists.
        if (startDate != null && endDate != null) {
            String startDateFormatted = DateUtils.formatDateTime(viewModel.appContext, startDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL);
            tsvBuilder.append(new StringBuilder("\n").append(viewModel.appContext.getString(R.string.export_start_date)).toString());
            tsvBuilder.append("\t" + startDateFormatted);
            String endDateFormatted = DateUtils.formatDateTime(viewModel.appContext, endDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL);
            tsvBuilder.append(new StringBuilder("\n").append(viewModel.appContext.getString(R.string.export_end_date)).toString());
            tsvBuilder.append("\t" + endDateFormatted);
            // Counts whole days between the two instants, truncated: ends 36 hours apart give 1,
            // and ends 72 hours apart give 3.
            long tripLength = TimeUnit.DAYS.convert(endDate.getTimeInMillis() - startDate.getTimeInMillis(), TimeUnit.MILLISECONDS);
            // Both 0 and 1 use the single-day text, so a same-day trip reads as one day. Longer
            // trips insert the count into trip_length, for example "3".
            if (tripLength == 0L | tripLength == 1L) {
                String tripLengthString = viewModel.appContext.getString(R.string.trip_length_1_day);
                datePortion = new StringBuilder().append(new StringBuilder("\n").append(viewModel.appContext.getString(R.string.export_trip_length)).toString()).append("\t").append(tripLengthString).toString();
            } else {
                String tripLengthString = viewModel.appContext.getString(R.string.trip_length, String.valueOf(tripLength));
                datePortion = new StringBuilder().append(new StringBuilder("\n").append(viewModel.appContext.getString(R.string.export_trip_length)).toString()).append("\t").append(tripLengthString).toString();
            }
            dates = new StringBuilder().append(datePortion.toString()).toString();
            tsvBuilder.append(dates);
        } else if (startDate != null) {
            String startDateFormatted = DateUtils.formatDateTime(viewModel.appContext, startDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL);
            dates = new StringBuilder().append(new StringBuilder("\n").append(viewModel.appContext.getString(R.string.export_start_date)).toString()).append("\t").append(startDateFormatted).toString();
            tsvBuilder.append(dates);
        }

        // When the colour text is set, it is written as the note row. Line breaks become spaces so
        // the value stays in one cell on one row.
        String note = trip.colour;
        if (note != null) {
            note = StringsKt.replace(note, "\n", " ", false);
            note = StringsKt.replace(note, "\r", " ", false);
            datePortion = new StringBuilder().append(new StringBuilder("\n").append(viewModel.appContext.getString(R.string.export_trip_note)).toString()).append("\t").append(note).toString();
            tsvBuilder.append(datePortion);
        }

        // Three header variants are built up front from one reused builder, each starting with a
        // blank line that separates it from the trip details. Only one of them is appended.
        StringBuilder metricHeader = new StringBuilder();
        metricHeader.append("\n\n");
        metricHeader.append(viewModel.appContext.getString(R.string.export_item_name)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_quantity)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_weight_kg)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_category)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_note));
        String kgHeader = metricHeader.toString();

        metricHeader.setLength(0);
        metricHeader.append("\n\n");
        metricHeader.append(viewModel.appContext.getString(R.string.export_item_name)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_quantity)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_weight_lbs)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_category)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_note));
        String lbsHeader = metricHeader.toString();

        metricHeader.setLength(0);
        metricHeader.append("\n\n");
        metricHeader.append(viewModel.appContext.getString(R.string.export_item_name)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_quantity)).append("\t");
        // Pounds-and-ounces weights take two columns. The extra tab after the weight label and the
        // second header row put the lbs and ounces labels over those two columns.
        metricHeader.append(viewModel.appContext.getString(R.string.export_weight)).append("\t\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_category)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.export_note));
        metricHeader.append("\n");
        metricHeader.append("\t\t");
        metricHeader.append(viewModel.appContext.getString(R.string.weight_unit_lbs)).append("\t");
        metricHeader.append(viewModel.appContext.getString(R.string.weight_unit_ounces));
        String ouncesHeader = metricHeader.toString();

        // Append the column header that matches the chosen weight units.
        String tsv;
        if (imperial) {
            if (decimalUnits) {
                // Pounds
                tsvBuilder.append(lbsHeader).toString();
            } else {
                // Pounds and ounces
                tsvBuilder.append(ouncesHeader).toString();
            }
        } else {
            // Metric
            tsvBuilder.append(kgHeader).toString();
        }

        // Each bag gets a name row, then its items sorted by name, then either a weight row or a
        // bare newline.
        for (Bag bag : bagList) {
            tsvBuilder.append(new StringBuilder("\n").append(bag.bagName).toString());
            List<ItemOnList> itemsList = viewModel.itemDao.getItemsInListAndBagSortedByName(trip.listId, bag.id);
            for (ItemOnList itemInList : itemsList) {
                // The category name is looked up with one query per item row.
                String categoryName = viewModel.categoryDao.getNameById(itemInList.itemCategory);
                String itemNote = itemInList.itemNote;
                // Line breaks in the note become spaces, and a missing note becomes an empty cell,
                // so each item stays on one row.
                if (itemNote != null) {
                    itemNote = StringsKt.replace(itemNote, "\n", " ", false);
                    itemNote = StringsKt.replace(itemNote, "\r", " ", false);
                }
                if (itemNote == null) {
                    itemNote = "";
                }
                // The row weight is the unit weight times the quantity: 250 × 3 = 750 grams,
                // written as 0.750 in kilograms. A null weight stays null and leaves the cell
                // blank.
                Integer weightGrams = itemInList.itemWeight;
                if (weightGrams != null) {
                    weightGrams = itemInList.itemWeight * itemInList.itemQuantity;
                }
                String itemWeight;
                if (weightGrams != null) {
                    if (imperial) {
                        if (!decimalUnits) {
                            // toWeight splits the grams into whole pounds and ounces, which go in
                            // two tab-separated cells with the ounces kept to two decimals.
                            PoundsAndOunces weight = AppUtils.toWeight(weightGrams);
                            String pounds = String.valueOf(weight.pounds);
                            double ounces = weight.ounces;
                            Object[] ouncesArgs = new Object[]{new Double(ounces)};
                            String ouncesFormatted = String.format("%1$.2f", Arrays.copyOf(ouncesArgs, ouncesArgs.length));
                            itemWeight = new StringBuilder().append(pounds).append("\t").append(ouncesFormatted).toString();
                        } else {
                            double poundsFormatted = AppUtils.gramsToPounds(weightGrams);
                            Object[] poundsArgs = new Object[]{new Double(poundsFormatted)};
                            String poundsString = String.format("%1$.3f", Arrays.copyOf(poundsArgs, poundsArgs.length));
                            itemWeight = poundsString;
                        }
                    } else {
                        double listTripWeightInKg = weightGrams / 1000.0;
                        Object[] kgArgs = new Object[]{new Double(listTripWeightInKg)};
                        // String.format without a locale uses the default locale, so the decimal
                        // separator can be a comma.
                        String weightFormatted = String.format("%1$.3f", Arrays.copyOf(kgArgs, kgArgs.length));
                        itemWeight = weightFormatted;
                    }
                } else if (imperial && !decimalUnits) {
                    // Without a weight, the pounds-and-ounces layout still needs a tab, so the
                    // category lands in the same column as on weighed rows. The other layouts use
                    // a single empty cell.
                    Timber.v("imperial units and pounds decimal false", new Object[0]);
                    itemWeight = "\t";
                } else {
                    itemWeight = "";
                }
                // Row layout is name, quantity, the weight cell or cells, category and note,
                // separated by tabs.
                tsvBuilder.append(new StringBuilder().append(new StringBuilder("\n").append(itemInList.itemName).toString())
                        .append("\t").append(String.valueOf(itemInList.itemQuantity))
                        .append("\t").append(itemWeight)
                        .append("\t").append(categoryName)
                        .append("\t").append(itemNote).toString());
            }

            // The bag total comes from a DAO sum, not from the rows above. A zero total writes
            // only a blank line. Otherwise two leading tabs put the weight under the weight
            // column, followed by a newline.
            int bagWeight = viewModel.itemDao.getTotalWeightOfListAndBag(trip.listId, bag.id);
            if (bagWeight != 0) {
                double bagWeightInKg = bagWeight / 1000.0;
                Object[] kgArgs = new Object[]{new Double(bagWeightInKg)};
                // The kilogram text is the default and is replaced when imperial is set.
                tsv = String.format("%1$.3f", Arrays.copyOf(kgArgs, kgArgs.length));
                if (imperial) {
                    if (decimalUnits) {
                        double bagWeightInPounds = AppUtils.gramsToPounds(bagWeight);
                        Object[] poundsArgs = new Object[]{new Double(bagWeightInPounds)};
                        tsv = String.format("%1$.3f", Arrays.copyOf(poundsArgs, poundsArgs.length));
                    } else {
                        PoundsAndOunces weight = AppUtils.toWeight(bagWeight);
                        String pounds = String.valueOf(weight.pounds);
                        double ounces = weight.ounces;
                        Object[] ouncesArgs = new Object[]{new Double(ounces)};
                        String ouncesFormatted = String.format("%1$.2f", Arrays.copyOf(ouncesArgs, ouncesArgs.length));
                        tsv = pounds + "\t" + ouncesFormatted;
                    }
                }
                StringBuilder bagWeightLine = new StringBuilder().append("\n\t\t" + tsv).append("\n");
                tsvBuilder.append(bagWeightLine.toString());
            } else {
                tsvBuilder.append("\n");
            }
        }

        String totalString = "";
        // Per-category lines and the total row are written only when the whole trip has a nonzero
        // weight, so a weightless trip skips both.
        int totalListWeight = viewModel.itemDao.getTotalWeightOfList(trip.listId);
        if (totalListWeight != 0) {
            double totalListWeightInKg = totalListWeight / 1000.0;
            Object[] totalFormat = new Object[]{new Double(totalListWeightInKg)};
            totalString = String.format("%1$.3f", Arrays.copyOf(totalFormat, totalFormat.length));
            if (imperial) {
                String totalPounds = "";
                if (decimalUnits) {
                    double totalListWeightInPounds = AppUtils.gramsToPounds(totalListWeight);
                    Object[] pounds = new Object[]{new Double(totalListWeightInPounds)};
                    totalString = String.format("%1$.3f", Arrays.copyOf(pounds, pounds.length));
                } else {
                    PoundsAndOunces weights = AppUtils.toWeight(totalListWeight);
                    totalPounds = String.valueOf(weights.pounds);
                    double totalOunces = weights.ounces;
                    Object[] ounces = new Object[]{new Double(totalOunces)};
                    String totalOuncesFormatted = String.format("%1$.2f", Arrays.copyOf(ounces, ounces.length));
                    totalString = totalPounds + "\t" + totalOuncesFormatted;
                }
            }
            // The total row is built before the category loop but appended after it, so it ends
            // the weight summary. Its label is upper-cased in the default locale.
            StringBuilder totalLine = new StringBuilder().append(new StringBuilder("\n").append(viewModel.appContext.getString(R.string.export_total).toUpperCase(Locale.getDefault())).toString())
                    .append("\t\t").append(totalString);
            final String totalStringUpper = totalLine.toString();

            for (Category category : catList) {
                int categoryWeight = viewModel.itemDao.getTotalWeightOfListAndCategory(trip.listId, category.categoryId);
                // Categories with zero weight are left out. The rest use the same unit formatting
                // as the bag totals.
                if (categoryWeight != 0) {
                    double categoryWeightInKg = categoryWeight / 1000.0;
                    Object[] categoryWeightArray = new Object[]{new Double(categoryWeightInKg)};
                    String categoryWeightString = String.format("%1$.3f", Arrays.copyOf(categoryWeightArray, categoryWeightArray.length));
                    if (imperial) {
                        String catPounds = "";
                        if (decimalUnits) {
                            double categoryWeightInPounds = AppUtils.gramsToPounds(categoryWeight);
                            Object[] args = new Object[]{new Double(categoryWeightInPounds)};
                            categoryWeightString = String.format("%1$.3f", Arrays.copyOf(args, args.length));
                        } else {
                            PoundsAndOunces poundsAndOunces = AppUtils.toWeight(categoryWeight);
                            catPounds = String.valueOf(poundsAndOunces.pounds);
                            double categoryOunces = poundsAndOunces.ounces;
                            Object[] args = new Object[]{new Double(categoryOunces)};
                            String format = String.format("%1$.2f", Arrays.copyOf(args, args.length));
                            categoryWeightString = new StringBuilder().append(catPounds).append("\t").append(format).toString();
                        }
                    }
                    StringBuilder categoryLine = new StringBuilder().append(new StringBuilder("\n").append(category.name).toString())
                            .append("\t\t").append(categoryWeightString);
                    tsvBuilder.append(categoryLine.toString());
                }
            }

            tsvBuilder.append(totalStringUpper);
        }
        // A blank line and the attribution line close the text, whether or not any weights were
        // written.
        tsv = tsvBuilder
                .append(new StringBuilder("\n\n").append(viewModel.appContext.getString(R.string.created_with_meldazo)).toString())
                .toString();

        Context context = viewModel.appContext;
        File filesDir = context.getFilesDir();
        // The file goes in a documents folder under internal storage, which is created when
        // missing.
        File documentsSubdir = new File(filesDir, "documents");
        if (!documentsSubdir.exists()) {
            documentsSubdir.mkdir();
        }
        String filename = viewModel.appContext.getString(R.string.tsv_filename);

        // An existing file with the same name is deleted and rewritten, so each export replaces
        // the previous one. Both branches write UTF-8.
        File weightTableTSV = new File(documentsSubdir, filename);
        if (!weightTableTSV.exists()) {
            FilesKt.writeText(weightTableTSV, tsv, Charsets.UTF_8);
        } else {
            weightTableTSV.delete();
            FilesKt.writeText(weightTableTSV, tsv, Charsets.UTF_8);
            Object[] logArgs = new Object[0];
            Timber.v("TSV file created", logArgs);
        }
        // Uri.parse keeps the path text as given, so tsvPath receives the absolute path. postValue
        // allows this call from a background thread.
        Uri fileUri = Uri.parse(weightTableTSV.getAbsolutePath());
        viewModel.tsvPath.postValue(fileUri.toString());
        return Unit.INSTANCE;
    }

    // Copies the view model, trip and unit flags into a new instance tied to the given
    // continuation. The first argument is not used.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TsvExportTask(viewModel, trip, imperial, decimalUnits, completion);
    }
}
