/*
 * Writes a template's items as tab-separated text to a file under the app's documents folder, then
 * posts the file's path string to the view model's tsvUriHolder. invokeSuspend does all the work.
 * It reads categories, bags and items through the view model's DAOs and adds a title, an optional
 * description and a header chosen by withCost and imperial. It then adds one block per category
 * with a weight subtotal, bag and grand totals, and a footer, all to one StringBuilder. invoke
 * gets a fresh copy from create and runs that copy's invokeSuspend at once; the body has no
 * suspension points.
 */
package app.meldazo.viewmodels;

import android.content.Context;
import android.net.Uri;

import app.meldazo.attrs.AppUtils;
import app.meldazo.R;
import app.meldazo.database2.Bag;
import app.meldazo.database2.Category;
import app.meldazo.database2.TemplateItem;
import app.meldazo.database2.PoundsAndOunces;
import app.meldazo.database2.Template;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Holds the view model whose DAOs, context and tsvUriHolder it uses, the template to export, and
 * the two flags that choose the weight layout; create copies all four into each new instance.
 */
@DebugMetadata(c = "app.meldazo.viewmodels.TemplateContainerViewModel$createTSVInCategoryView$2", f = "TemplateContainerViewModel.kt", l = {}, m = "invokeSuspend")
public final class TsvExportTask2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TemplateContainerViewModel viewModel;
    public final Template template;
    public final boolean withCost;
    public final boolean imperial;

    @Override
    public final Object invokeSuspend(Object result) {
        // Categories and bags are read once here; item lists, bag names and weight totals are
        // fetched later inside the loops, one DAO call per category, item or bag.
        List<Category> categories = viewModel.categoryDao.getCategoriesForTemplate(template.templateId);
        List<Bag> bags = viewModel.bagDao.getBagsForTemplate(template.templateId);
        StringBuilder tsvBuilder = new StringBuilder();
        // The first row holds the localized title label and the template name, separated by one
        // tab.
        StringBuilder tStr = new StringBuilder(viewModel.appContext.getString(R.string.export_template_title)).append("\t")
                .append(this.template.templateName);
        tsvBuilder.append(tStr.toString());

        // The description row is written only when the description is non-null, and its line
        // breaks become spaces so it stays on one row under the title.
        if (this.template.templateDescription != null) {
            String templateDescription = this.template.templateDescription;
            // Line breaks would break the TSV layout
            String templateTitleOut = templateDescription != null ? StringsKt.replace(StringsKt.replace(templateDescription, "\n", " ", false), "\r", " ", false) : null;
            StringBuilder sb = new StringBuilder();
            tsvBuilder.append(sb.append("\n").append(viewModel.appContext.getString(R.string.export_template_description)).append("\t").append(templateTitleOut).toString());
        }

        // All three header variants are built before the choice below; each starts with a blank
        // line after the title block and separates its column labels with single tabs.
        StringBuilder sbk = new StringBuilder("\n\n");
        sbk.append(viewModel.appContext.getString(R.string.export_item_name)).append("\t");
        String namesString = sbk.toString();
        StringBuilder sbq = new StringBuilder(namesString);
        sbq.append(viewModel.appContext.getString(R.string.export_quantity)).append("\t");
        String quantitiesString = sbq.toString();
        StringBuilder sbKg = new StringBuilder(quantitiesString);
        sbKg.append(viewModel.appContext.getString(R.string.export_weight_kg)).append("\t");
        String kgString = sbKg.toString();
        StringBuilder sb = new StringBuilder(kgString);
        sb.append(viewModel.appContext.getString(R.string.export_bag)).append("\t");
        String bagString = sb.toString();
        StringBuilder stringBuilder13 = new StringBuilder(bagString);
        stringBuilder13.append(viewModel.appContext.getString(R.string.export_note));
        String headerWithNoteKg = stringBuilder13.toString();
        StringBuilder sb3 = new StringBuilder("\n\n");
        sb3.append(viewModel.appContext.getString(R.string.export_item_name)).append("\t");
        String namesString2 = sb3.toString();
        StringBuilder sbq2 = new StringBuilder(namesString2);
        sbq2.append(viewModel.appContext.getString(R.string.export_quantity)).append("\t");
        String quantitiesString2 = sbq2.toString();
        StringBuilder sbLbs = new StringBuilder(quantitiesString2);
        sbLbs.append(viewModel.appContext.getString(R.string.export_weight_lbs)).append("\t");
        String lbsString = sbLbs.toString();
        StringBuilder sb2 = new StringBuilder(lbsString);
        sb2.append(viewModel.appContext.getString(R.string.export_bag)).append("\t");
        String bagString2 = sb2.toString();
        StringBuilder stringBuilder23 = new StringBuilder(bagString2);
        StringBuilder sbNote = stringBuilder23.append(viewModel.appContext.getString(R.string.export_note));
        String headerWithNoteLbs = sbNote.toString();
        // This header spans two rows. Row one reads name, quantity, weight, an empty cell (from
        // the double tab), bag, note. Row two starts with two empty cells, so the pounds and
        // ounces unit labels sit under the two weight columns.
        StringBuilder sb4 = new StringBuilder("\n\n");
        sb4.append(viewModel.appContext.getString(R.string.export_item_name)).append("\t");
        String namesString3 = sb4.toString();
        StringBuilder sbq3 = new StringBuilder(namesString3);
        sbq3.append(viewModel.appContext.getString(R.string.export_quantity)).append("\t");
        String quantitiesString3 = sbq3.toString();
        StringBuilder sbWeightUnit = new StringBuilder(quantitiesString3);
        sbWeightUnit.append(viewModel.appContext.getString(R.string.export_weight)).append("\t\t");
        String weightUnitString = sbWeightUnit.toString();
        StringBuilder sb99 = new StringBuilder(weightUnitString);
        sb99.append(viewModel.appContext.getString(R.string.export_bag)).append("\t");
        String bagString99 = sb99.toString();
        StringBuilder sb11 = new StringBuilder(bagString99);
        sb11.append(viewModel.appContext.getString(R.string.export_note));
        String noteString2 = sb11.toString();
        StringBuilder sb6 = new StringBuilder(noteString2);
        sb6.append("\n");
        String nl6 = sb6.toString();
        StringBuilder sbWeightUnit99 = new StringBuilder(nl6);
        sbWeightUnit99.append("\t\t");
        String weightUnitString99 = sbWeightUnit99.toString();
        StringBuilder sbWeightUnit2 = new StringBuilder(weightUnitString99);
        sbWeightUnit2.append(viewModel.appContext.getString(R.string.weight_unit_lbs)).append("\t");
        String lbsUnitString = sbWeightUnit2.toString();
        StringBuilder sbWeightUnit4 = new StringBuilder(lbsUnitString);
        StringBuilder sbOz = sbWeightUnit4.append(viewModel.appContext.getString(R.string.weight_unit_ounces));
        String headerWithUnitOz = sbOz.toString();

        // withCost false gives the kilogram header whatever imperial holds; withCost true gives
        // the two-column pounds and ounces header when imperial is false and the decimal pounds
        // header when it is true.
        if (withCost == true) {
            if (imperial == false) {
                tsvBuilder.append(headerWithUnitOz);
            } else {
                tsvBuilder.append(headerWithNoteLbs);
            }
        } else {
            tsvBuilder.append(headerWithNoteKg);
        }

        // Each category writes a row with only its name, then its item rows, then a subtotal row
        // or a blank line.
        for (Category category : categories) {
            StringBuilder sbq33 = new StringBuilder("\n");
            sbq33.append(category.name);
            String newlineString = sbq33.toString();
            tsvBuilder.append(newlineString);
            for (TemplateItem it : viewModel.templateItemDao.getItemsInCategory(template.templateId, category.categoryId)) {
                // The bag column shows the bag's name, looked up for each item by its bagId.
                String itemBag = viewModel.bagDao.getBagNameSync(it.bagId);
                String itemNote = it.itemNote;
                // Line breaks in a note become spaces so each item stays on one TSV row; a null
                // note becomes an empty cell.
                if (itemNote != null) {
                    String sb10 = itemNote;
                    sb10 = StringsKt.replace(sb10, "\n", " ", false);
                    sb10 = StringsKt.replace(sb10, "\r", " ", false);
                    itemNote = sb10;
                } else {
                    itemNote = null;
                }
                if (itemNote == null) {
                    itemNote = "";
                }
                Integer itemWeight = it.itemWeight;
                Integer totalItemWeight;
                // The weight cell holds itemWeight multiplied by itemQuantity; for example 1250
                // and 2 give 2500. A null itemWeight gives no total, so the cell stays empty.
                if (itemWeight != null) {
                    int w = itemWeight * it.itemQuantity;
                    totalItemWeight = w;
                } else {
                    totalItemWeight = null;
                }

                String dataLine;
                if (totalItemWeight != null) {
                    Object[] args;
                    if (withCost == true) {
                        if (imperial == false) {
                            // AppUtils.toWeight splits the value into pounds and ounces; the two
                            // parts go into adjacent cells, with ounces shown to two decimals.
                            PoundsAndOunces poundsAndOunces = AppUtils.toWeight(totalItemWeight);
                            String pounds = String.valueOf(poundsAndOunces.pounds);
                            args = new Object[]{poundsAndOunces.ounces};
                            String ounces = String.format("%1$.2f", Arrays.copyOf(args, 1));
                            dataLine = pounds + "\t" + ounces;
                        } else {
                            args = new Object[]{AppUtils.gramsToPounds(totalItemWeight)};
                            dataLine = String.format("%1$.3f", Arrays.copyOf(args, 1));
                        }
                    } else {
                        // The kilogram cell divides the stored value by 1000 and keeps three
                        // decimals, so 2500 becomes 2.500; String.format without a Locale uses the
                        // default one, so the decimal separator may be a comma.
                        args = new Object[]{totalItemWeight.intValue() / 1000.0};
                        dataLine = String.format("%1$.3f", Arrays.copyOf(args, 1));
                    }
                } else if (withCost == true && imperial == false) {
                    // Keeps the pounds and ounces columns aligned
                    dataLine = "\t";
                } else {
                    dataLine = "";
                }
                // The row reads name, quantity, weight cell or cells, bag name and note,
                // tab-separated after a newline; for example Tent with quantity 2 and weight 1250
                // in kilogram mode gives Tent, 2, 2.500, then its bag and note.
                StringBuilder sbq20 = new StringBuilder("\n");
                sbq20.append(it.itemName);
                String nameString = sbq20.toString();
                StringBuilder sbq21 = new StringBuilder(nameString);
                sbq21.append("\t");
                String tab1 = sbq21.toString();
                StringBuilder sbq22 = new StringBuilder(tab1);
                sbq22.append(String.valueOf(it.itemQuantity));
                String qString = sbq22.toString();
                StringBuilder sbq23 = new StringBuilder(qString);
                sbq23.append("\t");
                String tab2 = sbq23.toString();
                StringBuilder sbq24 = new StringBuilder(tab2);
                sbq24.append(dataLine);
                String userString = sbq24.toString();
                StringBuilder sbq25 = new StringBuilder(userString);
                sbq25.append("\t");
                String tab3 = sbq25.toString();
                StringBuilder sbq26 = new StringBuilder(tab3);
                sbq26.append(itemBag);
                String bagIdString = sbq26.toString();
                StringBuilder sbq27 = new StringBuilder(bagIdString);
                sbq27.append("\t");
                String tab4 = sbq27.toString();
                StringBuilder sbq28 = new StringBuilder(tab4);
                sbq28.append(itemNote);
                String stringBuilderList2 = sbq28.toString();
                tsvBuilder.append(stringBuilderList2);
            }
            // The subtotal row begins with two tabs so the weight falls under the weight column.
            // It ends with a newline that leaves a blank row before the next category; a zero
            // total writes only that newline.
            int categoryTotal = viewModel.templateItemDao.getTotalWeightInCategory(template.templateId, category.categoryId);
            if (categoryTotal != 0) {
                // The kilogram text is computed first and kept only when withCost is false; the
                // two withCost branches replace it.
                Object[] weightArgs = new Object[]{categoryTotal / 1000.0};
                String categoryTotalKg = String.format("%1$.3f", Arrays.copyOf(weightArgs, 1));
                String categoryWeight = categoryTotalKg;
                if (withCost == true) {
                    if (imperial == false) {
                        PoundsAndOunces fullString = AppUtils.toWeight(categoryTotal);
                        String poundString = String.valueOf(fullString.pounds);
                        Object[] ounceArgs = new Object[]{fullString.ounces};
                        String ounces = String.format("%1$.2f", Arrays.copyOf(ounceArgs, 1));
                        categoryWeight = poundString + "\t" + ounces;
                    } else {
                        weightArgs = new Object[]{AppUtils.gramsToPounds(categoryTotal)};
                        categoryWeight = String.format("%1$.3f", Arrays.copyOf(weightArgs, 1));
                    }
                }
                StringBuilder sbq29 = new StringBuilder("\n\t\t");
                sbq29.append(categoryWeight);
                String catWeightString = sbq29.toString();
                StringBuilder sbq30 = new StringBuilder(catWeightString);
                sbq30.append("\n");
                String categoryWeightSB = sbq30.toString();
                tsvBuilder.append(categoryWeightSB);
            } else {
                tsvBuilder.append("\n");
            }
        }
        // The bag rows and the grand total are written only when the template's total weight is
        // non-zero, so a zero total leaves out every bag row as well.
        int weightdata = viewModel.templateItemDao.getTotalWeightForTemplate(template.templateId);
        if (weightdata != 0) {
            Object[] word = new Object[]{weightdata / 1000.0};
            String weightWordData = String.format("%1$.3f", Arrays.copyOf(word, 1));
            String totalWeight = weightWordData;
            if (withCost == true) {
                if (imperial == false) {
                    PoundsAndOunces istuff = AppUtils.toWeight(weightdata);
                    String pounds = String.valueOf(istuff.pounds);
                    word = new Object[]{istuff.ounces};
                    String ozz = String.format("%1$.2f", Arrays.copyOf(word, 1));
                    totalWeight = pounds + "\t" + ozz;
                } else {
                    word = new Object[]{AppUtils.gramsToPounds(weightdata)};
                    totalWeight = String.format("%1$.3f", Arrays.copyOf(word, 1));
                }
            }
            // The total label is upper-cased in the default locale; this row is built now but
            // appended only after the bag rows below.
            StringBuilder sbq31 = new StringBuilder("\n");
            String totalWord = this.viewModel.appContext.getString(R.string.export_total);
            Locale locale = Locale.getDefault();
            String catName = totalWord.toUpperCase(locale);
            sbq31.append(catName);
            String catNameCaps = sbq31.toString();
            StringBuilder sbq32 = new StringBuilder(catNameCaps);
            sbq32.append("\t\t");
            String catNameTab = sbq32.toString();
            StringBuilder sbq33 = new StringBuilder(catNameTab);
            sbq33.append(totalWeight);
            String totalDataString = sbq33.toString();

            // A bag whose weight total is zero gets no row; the other bag rows use the same two
            // leading tabs and unit formatting as the category subtotals.
            for (Bag totalBag : bags) {
                int bagTotal = viewModel.templateItemDao.getTotalWeightInBag(template.templateId, totalBag.id);
                if (bagTotal != 0) {
                    Object[] weights = new Object[]{bagTotal / 1000.0};
                    String bagWeight = String.format("%1$.3f", Arrays.copyOf(weights, 1));
                    if (withCost == true) {
                        if (imperial == false) {
                            PoundsAndOunces totalOfWeights = AppUtils.toWeight(bagTotal);
                            String bagPounds = String.valueOf(totalOfWeights.pounds);
                            weights = new Object[]{totalOfWeights.ounces};
                            String bagOunces = String.format("%1$.2f", Arrays.copyOf(weights, 1));
                            bagWeight = bagPounds + "\t" + bagOunces;
                        } else {
                            weights = new Object[]{AppUtils.gramsToPounds(bagTotal)};
                            bagWeight = String.format("%1$.3f", Arrays.copyOf(weights, 1));
                        }
                    }
                    StringBuilder sbq34 = new StringBuilder("\n");
                    sbq34.append(totalBag.bagName);
                    String bagNameString = sbq34.toString();
                    StringBuilder sbq35 = new StringBuilder(bagNameString);
                    sbq35.append("\t\t");
                    String bagTab = sbq35.toString();
                    StringBuilder sbq36 = new StringBuilder(bagTab);
                    sbq36.append(bagWeight);
                    String totalWeightBag = sbq36.toString();

                    tsvBuilder.append(totalWeightBag);
                }
            }
            // Appending here puts the TOTAL row last, beneath the bag rows.
            tsvBuilder.append(totalDataString);
        }

        StringBuilder sbq37 = new StringBuilder("\n\n");
        sbq37.append(this.viewModel.appContext.getString(R.string.created_with_meldazo));
        String footer = sbq37.toString();
        String TsvText = tsvBuilder.append(footer).toString();
        Context context = this.viewModel.appContext;
        // The file lives in a documents folder inside the app's private files directory; the
        // folder is created when it is missing.
        File filesDirectory = context.getFilesDir();
        File docsFileString = new File(filesDirectory, "documents");
        if (!docsFileString.exists()) {
            docsFileString.mkdir();
        }

        String fileName = this.viewModel.appContext.getString(R.string.tsv_filename);
        File tsvFile = new File(docsFileString, fileName);
        // An existing file is deleted and then rewritten, so each export replaces the one before
        // it; the log line runs only in that branch.
        if (!tsvFile.exists()) {
            FilesKt.writeText(tsvFile, TsvText, Charsets.UTF_8);
        } else {
            tsvFile.delete();
            FilesKt.writeText(tsvFile, TsvText, Charsets.UTF_8);
            Timber.v("TSV file created", new Object[0]);
        }

        // postValue delivers the value to tsvUriHolder's observers on the main thread, so this
        // body may run on a background thread. The value is the file's absolute path passed
        // through Uri.parse and back to a string.
        viewModel.tsvUriHolder.postValue(Uri.parse(tsvFile.getAbsolutePath()).toString());
        return Unit.INSTANCE;
    }

    public TsvExportTask2(TemplateContainerViewModel viewModel, Template template, boolean withCost, boolean imperial, Continuation completion) {
        // The 2 is the lambda's arity, matching the two parameters of Function2.
        super(2, completion);
        this.viewModel = viewModel;
        this.template = template;
        this.withCost = withCost;
        this.imperial = imperial;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A fresh copy is made through create, and its invokeSuspend is called directly with Unit,
        // so the whole export finishes before invoke returns.
        TsvExportTask2 task = (TsvExportTask2) (Object) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call gives an independent task with the same view model, template and flags but the
        // given completion; value, the scope, is not stored.
        return (Continuation<Unit>) (Continuation) new TsvExportTask2(this.viewModel, this.template, this.withCost, this.imperial, completion);
    }
}
