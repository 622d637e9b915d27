/*
 * Builds a tab-separated export of one template, writes it to a file in the app's private storage,
 * then posts the file path through the view model's tsvUriHolder. The text has a title row, an
 * optional description row and one column header chosen by the imperial and decimalUnits flags.
 * Then, for each bag, come a name row, its item rows and a bag weight row, followed by category
 * subtotals and a grand total when the template weighs anything, and a closing footer. All data
 * comes from the view model's DAOs, read synchronously inside invokeSuspend; invoke builds a fresh
 * copy through create and runs that body directly.
 */
package app.meldazo.viewmodels;

import android.content.Context;
import android.net.Uri;

import app.meldazo.R;
import app.meldazo.attrs.AppUtils;
import app.meldazo.database2.Bag;
import app.meldazo.database2.BagDao;
import app.meldazo.database2.BagDaoImpl;
import app.meldazo.database2.Category;
import app.meldazo.database2.CategoryDao;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.PoundsAndOunces;
import app.meldazo.database2.Template;
import app.meldazo.database2.TemplateItem;
import app.meldazo.database2.ItemTemplateDao;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Carries the view model, the template and two unit flags; create copies all four into a new
 * instance for each run.
 */
@DebugMetadata(c = "app.meldazo.viewmodels.TemplateContainerViewModel$createTSVInBagView$2", f = "TemplateContainerViewModel.kt", l = {}, m = "invokeSuspend")
public final class CreateTsvFileLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TemplateContainerViewModel viewModel;
    // trip is the template being exported; its templateId keys every DAO query below.
    public final Template trip;
    // When imperial is false, weights are kilograms with three decimals and decimalUnits is
    // ignored; when imperial is true, decimalUnits selects decimal pounds, and its absence selects
    // whole pounds plus ounces in two columns.
    public final boolean imperial;
    public final boolean decimalUnits;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The argument is Unit when run through invoke, so this only rethrows if a failure result
        // is passed in.
        ResultKt.throwOnFailure(obj);
        CategoryDao categoryDao = this.viewModel.categoryDao;
        int categoriesTemplateId = this.trip.templateId;
        // Categories are fetched up front but used only for the subtotal rows, which appear only
        // when the template's total weight is non-zero.
        List<Category> value = ((CategoryDaoImpl) categoryDao).getCategoriesForTemplate(categoriesTemplateId);
        BagDao bagDao = this.viewModel.bagDao;
        int bagsTemplateId = this.trip.templateId;
        List<Bag> value2 = ((BagDaoImpl) bagDao).getBagsForTemplate(bagsTemplateId);
        StringBuilder tsvBuilder = new StringBuilder();
        StringBuilder topHeaderBuilder = new StringBuilder();
        q.a.b.a.a.y(this.viewModel.context, R.string.export_template_title, topHeaderBuilder, "\t");
        topHeaderBuilder.append(this.trip.templateName);
        tsvBuilder.append(topHeaderBuilder.toString());
        String templateDescription = this.trip.templateDescription;
        // The description row is left out entirely when the template has none; line breaks become
        // spaces so the description stays in one row.
        if (templateDescription != null) {
            if (templateDescription != null) {
                templateDescription = StringsKt.replace(StringsKt.replace(templateDescription, "\n", " ", false), "\r", " ", false);
            }
            StringBuilder topHeaderBuilder2 = q.a.b.a.a.v("\n");
            topHeaderBuilder2.append(this.viewModel.context.getString(R.string.export_template_description));
            topHeaderBuilder2.append("\t");
            topHeaderBuilder2.append(templateDescription);
            tsvBuilder.append(topHeaderBuilder2.toString());
        }

        // All three header variants are built on every run, though only one is appended below.
        StringBuilder headerMetricBuilder = q.a.b.a.a.v("\n\n");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_item_name, headerMetricBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_quantity, headerMetricBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_weight_kg, headerMetricBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_category, headerMetricBuilder, "\t");
        headerMetricBuilder.append(this.viewModel.context.getString(R.string.export_note));
        String headerMetric = headerMetricBuilder.toString();

        StringBuilder headerPoundsBuilder = q.a.b.a.a.v("\n\n");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_item_name, headerPoundsBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_quantity, headerPoundsBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_weight_lbs, headerPoundsBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_category, headerPoundsBuilder, "\t");
        headerPoundsBuilder.append(this.viewModel.context.getString(R.string.export_note));
        String headerPounds = headerPoundsBuilder.toString();

        StringBuilder headerOuncesBuilder = q.a.b.a.a.v("\n\n");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_item_name, headerOuncesBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_quantity, headerOuncesBuilder, "\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_weight, headerOuncesBuilder, "\t\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.export_category, headerOuncesBuilder, "\t");
        headerOuncesBuilder.append(this.viewModel.context.getString(R.string.export_note));
        // The pounds-and-ounces header has a second row; its two leading empty cells skip the name
        // and quantity columns, so the unit labels sit over the two weight columns that item rows
        // fill in this mode.
        headerOuncesBuilder.append("\n");
        headerOuncesBuilder.append("\t\t");
        q.a.b.a.a.y(this.viewModel.context, R.string.weight_unit_lbs, headerOuncesBuilder, "\t");
        headerOuncesBuilder.append(this.viewModel.context.getString(R.string.weight_unit_ounces));
        String headerOunces = headerOuncesBuilder.toString();

        // The chosen header must match the item row layout: metric and decimal pounds use one
        // weight column, while pounds and ounces use two.
        if (this.imperial) {
            if (this.decimalUnits) {
                tsvBuilder.append(headerPounds);
            } else {
                tsvBuilder.append(headerOunces);
            }
        } else {
            tsvBuilder.append(headerMetric);
        }

        // Only items returned for each listed bag are exported; each bag starts with a row holding
        // just its name.
        Iterator<Bag> iterator = value2.iterator();
        while (iterator.hasNext()) {
            Bag bag = iterator.next();
            StringBuilder bagBuilder = q.a.b.a.a.v("\n");
            bagBuilder.append(bag.bagName);
            tsvBuilder.append(bagBuilder.toString());
            ItemTemplateDao dao = this.viewModel.templateItemDao;
            int templateId = this.trip.templateId;
            int bagId = bag.id;
            List<TemplateItem> value3 = dao.getTemplateItemsInBag(templateId, bagId);
            Iterator<TemplateItem> iterator2 = value3.iterator();
            while (iterator2.hasNext()) {
                TemplateItem value4 = iterator2.next();
                CategoryDao itemCategoryDao = this.viewModel.categoryDao;
                int catId = value4.itemCategory;
                // The category name is looked up once per item, so every item row costs one extra
                // DAO call.
                String value5 = ((CategoryDaoImpl) itemCategoryDao).getCategoryName(catId);
                String itemNoteString = value4.itemNote;
                // Carriage returns and newlines in notes become spaces, so a note like
                // "wash\nfirst" stays in one cell as "wash first"; a null note becomes an empty
                // cell.
                if (itemNoteString != null) {
                    itemNoteString = StringsKt.replace(StringsKt.replace(itemNoteString, "\n", " ", false), "\r", " ", false);
                }
                if (itemNoteString == null) {
                    itemNoteString = "";
                }

                Integer itemWeight = value4.itemWeight;
                // Line weight is unit weight times quantity, in grams going by the kilogram
                // division below: 250 x 3 = 750, written as 0.750 in metric.
                Integer totalItemWeight = itemWeight != null ? new Integer(itemWeight.intValue() * value4.itemQuantity) : null;
                String weightFormula;
                if (totalItemWeight != null) {
                    if (this.imperial) {
                        if (!this.decimalUnits) {
                            // Pounds and ounces go in separate cells split by a tab, with ounces
                            // to two decimals; a split of 2 pounds and 3.5 ounces is written as 2,
                            // tab, 3.50.
                            PoundsAndOunces poundsOunces = AppUtils.toWeight(totalItemWeight);
                            String pounds = String.valueOf(poundsOunces.pounds);
                            Object[] os = new Object[1];
                            double oz = poundsOunces.ounces;
                            os[0] = new Double(oz);
                            String ouncesString = String.format("%1$.2f", Arrays.copyOf(os, 1));
                            Intrinsics.checkNotNullExpressionValue(ouncesString, "java.lang.String.format(format, *args)");
                            weightFormula = pounds + "\t" + ouncesString;
                        } else {
                            Object[] os = new Object[1];
                            double lbs = AppUtils.gramsToPounds(totalItemWeight);
                            os[0] = new Double(lbs);
                            // Decimal pounds get three decimals; String.format without a locale
                            // uses the default one, so some devices write a comma as the decimal
                            // separator.
                            weightFormula = String.format("%1$.3f", Arrays.copyOf(os, 1));
                            Intrinsics.checkNotNullExpressionValue(weightFormula, "java.lang.String.format(format, *args)");
                        }
                    } else {
                        Object[] os = new Object[1];
                        // Dividing by 1000.0 keeps the fraction: 1250 becomes 1.250, where integer
                        // division would give 1.
                        double kg = totalItemWeight.intValue() / 1000.0;
                        os[0] = new Double(kg);
                        weightFormula = String.format("%1$.3f", Arrays.copyOf(os, 1));
                        Intrinsics.checkNotNullExpressionValue(weightFormula, "java.lang.String.format(format, *args)");
                    }
                } else if (this.imperial && !this.decimalUnits) {
                    // keeps the pounds and ounces columns aligned when the weight is missing
                    weightFormula = "\t";
                } else {
                    // Single-column modes leave an empty weight cell, and the tab that follows
                    // keeps the category in its column.
                    weightFormula = "";
                }

                // Item row cells, in order: name, quantity, weight (one or two cells), category
                // and note, matching the chosen header.
                StringBuilder temp = q.a.b.a.a.v("\n");
                temp.append(value4.itemName);
                temp.append("\t");
                temp.append(String.valueOf(value4.itemQuantity));
                temp.append("\t");
                temp.append(weightFormula);
                temp.append("\t");
                temp.append(value5);
                temp.append("\t");
                temp.append(itemNoteString);
                tsvBuilder.append(temp.toString());
            }
            ItemTemplateDao dao2 = this.viewModel.templateItemDao;
            int bagWeightTemplateId = this.trip.templateId;
            int weightBagId = bag.id;
            // Bag weight comes from the DAO as a whole-number total rather than being summed from
            // the rows above.
            int bagWeight = dao2.getTotalWeightInBag(bagWeightTemplateId, weightBagId);

            // A bag weighing 0 gets no weight row, only the line break that separates it from the
            // next bag.
            if (bagWeight != 0) {
                // The kilogram text is computed first and kept when imperial is false; the
                // imperial modes overwrite it with the same formats used for items.
                String weightString = q.a.b.a.a.t(new Object[]{new Double(bagWeight / 1000.0)}, 1, "%1$.3f", "java.lang.String.format(format, *args)");
                if (this.imperial) {
                    if (this.decimalUnits) {
                        Object[] os = new Object[1];
                        double lbs = AppUtils.gramsToPounds(bagWeight);
                        os[0] = new Double(lbs);
                        weightString = q.a.b.a.a.t(os, 1, "%1$.3f", "java.lang.String.format(format, *args)");
                    } else {
                        PoundsAndOunces poundsOunces2 = AppUtils.toWeight(bagWeight);
                        String pounds = String.valueOf(poundsOunces2.pounds);
                        Object[] os = new Object[1];
                        double oz = poundsOunces2.ounces;
                        os[0] = new Double(oz);
                        String ouncesString = String.format("%1$.2f", Arrays.copyOf(os, 1));
                        Intrinsics.checkNotNullExpressionValue(ouncesString, "java.lang.String.format(format, *args)");
                        weightString = pounds + "\t" + ouncesString;
                    }
                }
                // The "\n\t\t" prefix mirrors the two tabs placed before the figure in the
                // subtotal and total rows, so all weight summaries line up.
                tsvBuilder.append(q.a.b.a.a.o("\n\t\t", weightString) + "\n");
            } else {
                tsvBuilder.append("\n");
            }
        }
        ItemTemplateDao dao3 = this.viewModel.templateItemDao;
        int totalTemplateId = this.trip.templateId;
        // With a total of 0, the whole summary block is left out, subtotals and total row alike.
        int totalWeight = dao3.getTotalWeight(totalTemplateId);
        if (totalWeight != 0) {
            String totalString = q.a.b.a.a.t(new Object[]{new Double(totalWeight / 1000.0)}, 1, "%1$.3f", "java.lang.String.format(format, *args)");
            if (this.imperial) {
                if (this.decimalUnits) {
                    Object[] os = new Object[1];
                    double lbs = AppUtils.gramsToPounds(totalWeight);
                    os[0] = new Double(lbs);
                    totalString = q.a.b.a.a.t(os, 1, "%1$.3f", "java.lang.String.format(format, *args)");
                } else {
                    PoundsAndOunces poundsOunces3 = AppUtils.toWeight(totalWeight);
                    String pounds = String.valueOf(poundsOunces3.pounds);
                    Object[] os = new Object[1];
                    double oz = poundsOunces3.ounces;
                    os[0] = new Double(oz);
                    String ouncesString = String.format("%1$.2f", Arrays.copyOf(os, 1));
                    Intrinsics.checkNotNullExpressionValue(ouncesString, "java.lang.String.format(format, *args)");
                    totalString = pounds + "\t" + ouncesString;
                }
            }
            StringBuilder totalBuilder = q.a.b.a.a.v("\n");
            String totalLabel = this.viewModel.context.getString(R.string.export_total);
            Intrinsics.checkNotNullExpressionValue(totalLabel, "context.getString(R.string.export_total)");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            // The total label is upper-cased with the default locale, so the result follows that
            // locale's casing rules.
            String upperTotalLabel = totalLabel.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperTotalLabel, "(this as java.lang.String).toUpperCase(locale)");
            // The total row is built here but appended only after the category rows, so the
            // subtotals come first.
            String totalLine = totalBuilder.append(upperTotalLabel).append("\t\t").append(totalString).toString();
            Iterator<Category> vector = value.iterator();
            while (vector.hasNext()) {
                Category cat = vector.next();
                ItemTemplateDao dao4 = this.viewModel.templateItemDao;
                int categoryTemplateId = this.trip.templateId;
                int categoryId = cat.categoryId;
                int categoryWeight = dao4.getTotalWeightInCategory(categoryTemplateId, categoryId);
                // Categories with no weight in this template produce no subtotal row.
                if (categoryWeight != 0) {
                    String categoryString = q.a.b.a.a.t(new Object[]{new Double(categoryWeight / 1000.0)}, 1, "%1$.3f", "java.lang.String.format(format, *args)");
                    if (this.imperial) {
                        if (this.decimalUnits) {
                            Object[] os = new Object[1];
                            double lbs = AppUtils.gramsToPounds(categoryWeight);
                            os[0] = new Double(lbs);
                            categoryString = q.a.b.a.a.t(os, 1, "%1$.3f", "java.lang.String.format(format, *args)");
                        } else {
                            PoundsAndOunces poundsOunces4 = AppUtils.toWeight(categoryWeight);
                            String pounds = String.valueOf(poundsOunces4.pounds);
                            Object[] os = new Object[1];
                            double oz = poundsOunces4.ounces;
                            os[0] = new Double(oz);
                            String ouncesString = String.format("%1$.2f", Arrays.copyOf(os, 1));
                            Intrinsics.checkNotNullExpressionValue(ouncesString, "java.lang.String.format(format, *args)");
                            categoryString = pounds + "\t" + ouncesString;
                        }
                    }
                    // Each subtotal row holds the category name and, after two tabs, its weight in
                    // the chosen units.
                    tsvBuilder.append(q.a.b.a.a.v("\n").append(cat.name).append("\t\t").append(categoryString).toString());
                }
            }
            tsvBuilder.append(totalLine);
        }

        // The footer line is added in every case, after all other rows.
        StringBuilder finalBuilder = q.a.b.a.a.v("\n\n");
        finalBuilder.append(this.viewModel.context.getString(R.string.created_with_meldazo));
        tsvBuilder.append(finalBuilder.toString());

        String tsvFileData = tsvBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(tsvFileData, "tsvBuilder.toString()");

        Context applicationContext = this.viewModel.context;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        File applicationDirectory = applicationContext.getFilesDir();
        // The file lives in a documents folder inside the app's private files directory, which is
        // created on the first export.
        File documentsDirectory = new File(applicationDirectory, "documents");

        if (!documentsDirectory.exists()) {
            documentsDirectory.mkdir();
        }

        File file = documentsDirectory;
        String filename = this.viewModel.context.getString(R.string.tsv_filename);
        Intrinsics.checkNotNullExpressionValue(filename, "context.getString(R.string.tsv_filename)");

        file = new File(file, filename);

        // The file name comes from a string resource, so each export replaces the last one; an
        // existing file is deleted and rewritten, and only that path logs through Timber.
        if (!file.exists()) {
            FilesKt.writeText(file, tsvFileData, Charsets.UTF_8);
        } else {
            file.delete();

            FilesKt.writeText(file, tsvFileData, Charsets.UTF_8);
            Object[] os = new Object[0];
            Timber.v("TSV file created", os);
        }
        // postValue is the LiveData call usable off the main thread; observers receive the
        // absolute path after it passes through Uri.parse.
        this.viewModel.tsvUriHolder.postValue(Uri.parse(file.getAbsolutePath()).toString());
        return Unit.INSTANCE;
    }

    public CreateTsvFileLambda(TemplateContainerViewModel templateContainerViewModel, Template template, boolean z, boolean z2, Continuation dVar) {
        super(2, dVar);
        this.viewModel = templateContainerViewModel;
        this.trip = template;
        this.imperial = z;
        this.decimalUnits = z2;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // invoke does not suspend: it builds a fresh instance bound to the given continuation and
        // runs the body straight away with Unit, returning Unit.
        CreateTsvFileLambda lambda = (CreateTsvFileLambda) (Object) create(p1, p2);

        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // completion must be non-null; the copy shares the same view model and template references
        // and the same flag values.
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new CreateTsvFileLambda(this.viewModel, this.trip, this.imperial, this.decimalUnits, completion);
    }
}
