/*
 * Shows a weight editor whose input fields depend on two boolean preferences: metric grams,
 * imperial pounds plus ounces, or imperial decimal pounds. Exactly one of the three groups is made
 * visible, and the "currentWeight" argument, in grams, pre-fills that group. The same preference
 * flags and this fragment go to WeightSaveClickListener. That listener reads back the fields of
 * the shown group and converts them to grams before calling the listener taken from the target
 * fragment in onAttach.
 */
package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import app.meldazo.attrs.AppUtils
import app.meldazo.R
import app.meldazo.databinding.WeightBinding

class WeightDialogFragment : DialogFragment() {
    interface WeightDialogListener {
        fun onWeightSelected(dialog: DialogFragment, weight: Int?)
    }

    lateinit var listener: WeightDialogListener
    lateinit var binding: WeightBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val currentWeight = requireArguments().getInt("currentWeight")
        val activity = context ?: throw IllegalStateException("Activity cannot be null")

        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weight_dialog, null, false)
        builder.setView(binding.root)

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Both preferences default to false, so with nothing stored the metric group is shown; the
        // decimal-pounds flag only matters when imperial units are on.
        val useImperialUnits = prefs.getBoolean(getString(R.string.use_imperial_units_key), false)
        val useDecimalPounds = prefs.getBoolean(getString(R.string.use_decimal_pounds_key), false)

        // The click handler is attached in every mode, but moreInfo is only visible in the
        // imperial modes below.
        binding.moreInfo.setOnClickListener(MoreInfoToggleListener(this, currentWeight))
        if (useImperialUnits) {
            binding.moreInfo.visibility = View.VISIBLE
            if (useDecimalPounds) {
                // In every mode, a weight of 0 leaves the field empty instead of filling in 0.
                if (currentWeight != 0) {
                    // The value gets three decimals and is formatted in the default locale, the
                    // same locale NumberFormat uses when WeightSaveClickListener parses the text
                    // back.
                    binding.weightDecimalLbs.setText(String.format("%1\$.3f", AppUtils.gramsToPounds(currentWeight)))
                }
                binding.metricWeightGroup.visibility = View.GONE
                binding.imperialWeightGroup.visibility = View.GONE
                binding.decimalPoundsGroup.visibility = View.VISIBLE
            } else {
                if (currentWeight != 0) {
                    val currentWeightParts = AppUtils.toWeight(currentWeight)
                    // Zero pounds leaves the pounds field empty, while ounces are still written
                    // with two decimals.
                    if (currentWeightParts.pounds != 0) {
                        binding.weightLbs.setText(currentWeightParts.pounds.toString())
                    }
                    binding.weightOz.setText(String.format("%1\$.2f", currentWeightParts.ounces))
                }
                binding.metricWeightGroup.visibility = View.GONE
                binding.imperialWeightGroup.visibility = View.VISIBLE
                binding.decimalPoundsGroup.visibility = View.GONE
            }
        } else {
            binding.moreInfo.visibility = View.GONE
            if (currentWeight != 0) {
                binding.weightGrams.setText(currentWeight.toString())
            }
            binding.metricWeightGroup.visibility = View.VISIBLE
            binding.imperialWeightGroup.visibility = View.GONE
            binding.decimalPoundsGroup.visibility = View.GONE
        }
        builder.setPositiveButton(
            R.string.save_weight,
            WeightSaveClickListener(
                useImperialUnits,
                useDecimalPounds,
                this,
                currentWeight
            )
        )
        builder.setNegativeButton(R.string.cancel, CancelPromptListener.INSTANCE)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            targetFragment as WeightDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement WeightDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }
}
