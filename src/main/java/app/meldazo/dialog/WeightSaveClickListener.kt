/*
 * Converts the weight typed into the visible group of WeightDialogFragment into whole grams when
 * the save button is pressed. It passes the result, or null for an empty field, to the fragment's
 * listener. The two flags must match the ones the fragment used to choose the visible group,
 * because they decide which bound fields are read.
 */
package app.meldazo.dialog

import android.content.DialogInterface
import app.meldazo.attrs.AppUtils
import java.text.NumberFormat
import java.text.ParseException
import kotlin.math.roundToInt

class WeightSaveClickListener(
    private val useImperialUnits: Boolean,
    private val useDecimalPounds: Boolean,
    private val fragment: WeightDialogFragment,
    currentWeight: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Uses the default locale, so "1,5" reads as 1.5 where comma is the decimal separator.
        // Parsing stops at the first character that is not part of a number, and throws
        // ParseException if the text does not start with a number; such text saves nothing.
        val formatter: NumberFormat = NumberFormat.getInstance()
        val binding = fragment.binding
        var weight: Int?
        // 0.00220462262185 is the number of pounds in one gram
        try {
        if (useImperialUnits) {
            if (useDecimalPounds) {
                val weightLbsDecimalString = AppUtils.trimToNull(binding.weightDecimalLbs.text.toString().trim())
                // Empty decimal-pounds text gives null; with pounds and ounces there is no null
                // case, since two empty fields give 0.
                if (weightLbsDecimalString.isNullOrBlank()) {
                    weight = null
                } else {
                    var weightLbsDecimal = formatter.parse(weightLbsDecimalString)?.toDouble()
                    if (weightLbsDecimal == null) {
                        weightLbsDecimal = 0.0
                    }
                    // Dividing by pounds per gram gives grams: 1.5 lb is 680.39 g, rounded to 680.
                    // roundToInt clamps values beyond the Int range.
                    weight = (weightLbsDecimal / 0.00220462262185).roundToInt()
                }
            } else {
                val weightLbsString = AppUtils.trimToNull(binding.weightLbs.text.toString().trim())
                val weightOzString = AppUtils.trimToNull(binding.weightOz.text.toString().trim())
                var weightLbs = 0
                if (!weightLbsString.isNullOrBlank()) {
                    val w = formatter.parse(weightLbsString)
                    if (null != w) {
                        // toInt truncates, so a pounds entry of 2.9 counts as 2.
                        weightLbs = w.toInt()
                    }
                }
                var weightOz = 0.0
                if (!weightOzString.isNullOrBlank()) {
                    formatter.parse(weightOzString).also { w -> if (null != w) weightOz = w.toDouble() }
                }
                // Dividing ounces by 16 turns them into pounds: 2 lb and 8 oz is 2.5 lb, or
                // 1133.98 g, saved as 1134.
                weight = ((weightLbs + weightOz / 16) / 0.00220462262185).roundToInt()
            }
        } else {
            val weightGramsString = AppUtils.trimToNull(binding.weightGrams.text.toString().trim())
            if (weightGramsString.isNullOrBlank()) {
                weight = null
            } else {
                val p = formatter.parse(weightGramsString)
                // Fractions are dropped, not rounded, so "250.7" saves 250.
                weight = p?.toInt()
            }
        }

        fragment.listener.onWeightSelected(fragment, weight)
        } catch (e: ParseException) {
            // The listener is not called, though the button press still closes the dialog.
            return
        }
    }
}
