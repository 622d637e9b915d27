/*
 * Builds a shareable plain-text summary of a template and posts it to exportStatusHolder. The text
 * starts with the title and optional description, then one section per bag, headed by the
 * upper-cased bag name and listing its items. A weight block follows only when the template's
 * total weight is non-zero, and a closing credit line ends the text. Every section is read
 * straight from the DAOs, bag by bag.
 */
package app.meldazo.viewmodels

import app.meldazo.R
import app.meldazo.attrs.AppUtils
import app.meldazo.database2.Template
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Extracted from [TemplateContainerViewModel].createPlainTextInBagView()
 */
fun TemplateContainerViewModel.CreatePlainTextInBagCoroutine(template: Template?, showWeight: Boolean, useLbs: Boolean) {
    val bags = bagDao.getBagsForTemplate(template!!.templateId)
    val exportString = StringBuilder()
    exportString.append("${context.getString(R.string.share_template_title)} ${template.templateName}")
    if (template.templateDescription != null) {
        exportString.append("\n\n${context.getString(R.string.export_template_description)} ${template.templateDescription}")
    }
    for (bag in bags) {
        exportString.append("\n\n").append(bag.bagName.uppercase(Locale.getDefault()))
        val items = templateItemDao.getItemsInBag(template.templateId, bag.id)
        for (item in items) {
            val itemString = "\n" + item.itemName
            // A quantity above one is shown after the name, so three socks becomes "Socks (3)"; a
            // quantity of one shows just the name.
            if (item.itemQuantity > 1) {
                exportString.append("\n").append(item.itemName).append(" (").append(item.itemQuantity).append(")")
            } else {
                exportString.append(itemString)
            }
        }
    }
    val totalWeightInt = templateItemDao.getTotalWeightForTemplate(template.templateId)
    if (totalWeightInt != 0) {
        exportString.append("\n")
        val totalString: String
        // showWeight picks imperial units, either plain pounds or pounds and rounded ounces by
        // useLbs; otherwise grams become kilograms with three decimals, so 1250 gives "1.250 kg".
        if (showWeight) {
            totalString = if (useLbs) {
                context.getString(R.string.lbs, AppUtils.gramsToPounds(totalWeightInt))
            } else {
                val weight = AppUtils.toWholeWeight(totalWeightInt)
                context.getString(R.string.lb_oz, weight.pounds, weight.ounces.roundToInt())
            }
        } else {
            // String.format without a Locale uses the default locale, so the decimal separator may
            // be a comma.
            totalString = String.format("%1\$.3f kg", totalWeightInt / 1000.0)
        }
        // the total line is appended after the per-bag weights
        val totalLine = "\n" + context.getString(R.string.export_total).uppercase(Locale.getDefault()) + ": " + totalString
        for (bag in bags) {
            val weightInt = templateItemDao.getTotalWeightInBag(template.templateId, bag.id)
            // Bags that weigh zero get no weight line, although the total still appears.
            if (weightInt != 0) {
                var weightString: String
                // Kilograms are the default here and are replaced only when imperial units are
                // chosen.
                weightString = String.format("%1\$.3f kg", weightInt / 1000.0)
                if (showWeight) {
                    weightString = if (useLbs) {
                        context.getString(R.string.lbs, AppUtils.gramsToPounds(weightInt))
                    } else {
                        val weight = AppUtils.toWholeWeight(weightInt)
                        context.getString(R.string.lb_oz, weight.pounds, weight.ounces.roundToInt())
                    }
                }
                exportString.append("\n").append(bag.bagName).append(": ").append(weightString)
            }
        }
        exportString.append(totalLine)
    }
    exportString.append("\n\n").append(context.getString(R.string.created_with_meldazo))
    exportStatusHolder.postValue(exportString.toString())
}
