/*
 * A bottom sheet offering two options; each one is reported to the target fragment's listener, and
 * then the sheet is dismissed. onAttach must cast the target fragment into the listener before
 * setupDialog wires the two text views, because their click handlers call it.
 */
package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.meldazo.R
import app.meldazo.databinding.AbstractCreateInventoryBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TemplateBottomSheetFragment() : BottomSheetDialogFragment() {

    lateinit var binding: AbstractCreateInventoryBinding
    internal lateinit var listener: TemplateBottomSheetListener


    internal interface TemplateBottomSheetListener {
        fun onOptionOneClicked(dialog: Dialog)
        fun onOptionTwoClicked(dialog: Dialog)

    }

    /**
     * Inflates the layout straight into the dialog passed in, rather than returning a view from
     * onCreateView.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_template_bottom_sheet_dialog, null, false)
        dialog.setContentView(binding.root)

        // The listener runs before dismiss, so it receives the dialog while it is still showing.
        binding.createTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.onOptionOneClicked(dialog)
                dialog.dismiss()
            }
        })

        // Works the same way as the first option, but reports option two.
        binding.inventoryTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.onOptionTwoClicked(dialog)
                dialog.dismiss()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = targetFragment as TemplateBottomSheetListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement TemplateBottomSheetListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
    }
}
