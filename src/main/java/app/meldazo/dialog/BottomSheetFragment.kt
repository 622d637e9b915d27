/*
 * Shows a bottom sheet menu whose rows forward taps to a parent fragment that implements
 * BottomSheetListener. onAttach takes that listener from the parent fragment. setupDialog inflates
 * the layout, makes it the dialog's content and gives each row a BottomSheetClickListener carrying
 * an action code. A tap calls the listener method chosen by that code, then dismisses the dialog.
 * The template row appears only when the "showTemplate" argument is true.
 */
package app.meldazo.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.meldazo.R
import app.meldazo.databinding.MenuBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: MenuBindingBase
    /**
     * Set in onAttach and read by BottomSheetClickListener on every tap, so a tap before attach
     * would throw for an uninitialized lateinit.
     */
    lateinit var listener : BottomSheetListener

    /**
     * Overriding setupDialog is a restricted API, so lint's check is silenced here.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // A missing key reads as false, which hides the template row; requireArguments throws if
        // no arguments bundle was set.
        val showTemplateItems = requireArguments().getBoolean("showTemplate")

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.fragment_bottom_sheet_dialog,
            null,
            false
        )

        dialog.setContentView(binding.root)

        // A hidden template row gets no listener, so code 0 can only fire while the row is
        // visible.
        if (showTemplateItems) {
            binding.templateTextview.visibility = View.VISIBLE
            binding.templateTextview.setOnClickListener(
                BottomSheetClickListener(0, this, dialog)
            )
        } else {
            binding.templateTextview.visibility = View.GONE
        }
        binding.createLabel.setOnClickListener(
            BottomSheetClickListener(1, this, dialog)
        )
        binding.inventoryLabel.setOnClickListener(
            BottomSheetClickListener(2, this, dialog)
        )
    }

    interface BottomSheetListener {
        fun onTemplateNameClick()
        fun onTemplateTextClick()
        fun onCancelClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = parentFragment as BottomSheetListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BottomSheetListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Maps a row's action code to a listener call: 0 to onTemplateTextClick, 1 to onCancelClick
     * and 2 to onTemplateNameClick, then dismisses the dialog it was built with.
     */
    class BottomSheetClickListener(
        private val action: Int,
        private val fragment : BottomSheetFragment,
        private val dialog: Dialog
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    fragment.listener.onTemplateTextClick()
                    dialog.dismiss()

                }

                1 -> {
                    fragment.listener.onCancelClick()
                    dialog.dismiss()
                }

                2 -> {
                    fragment.listener.onTemplateNameClick()
                    dialog.dismiss()
                }

                else -> {
                    // Only codes 0 to 2 are created in setupDialog, so any other code throws here.
                    throw NullPointerException()
                }
            }
        }
    }
}
