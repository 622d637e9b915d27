/*
 * Shows a number picker seeded with the current quantity and gives the confirm button a handler
 * built from the picker, this fragment and the starting value. onAttach casts the target fragment
 * into the listener, so that fragment must implement QuantityDialogListener.
 */
package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.meldazo.R
import app.meldazo.databinding.QuantityBinding

class QuantityPickerDialogFragment() : DialogFragment() {

    internal lateinit var listener: QuantityDialogListener

    lateinit var binding: QuantityBinding

    interface QuantityDialogListener {
        fun onQuantitySelected(dialog: DialogFragment, quantity: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Defaults to 1, the picker minimum, when no current quantity was passed.
        val quantity = requireArguments().getInt("currentQuantity", 1)

        val activity = context ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_quantity_dialog, null, false)


        builder.setView(binding.root)
        // Wrapping is turned off before the value is set, so a seed outside 1..100 is clamped: 150
        // shows as 100, and 0 shows as 1.
        with(binding.quantityPicker) {
            minValue = 1
            maxValue = 100
            wrapSelectorWheel = false
            value = quantity
        }

        builder.setPositiveButton(R.string.save_quantity, PickerConfirmListener(binding.quantityPicker, this@QuantityPickerDialogFragment, quantity))

        // Cancel is handled by the shared CancelButtonListener instance, not by this fragment.
        builder.setNegativeButton(R.string.cancel, CancelButtonListener.INSTANCE)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = targetFragment as QuantityDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement QuantityDialogListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
    }
}
