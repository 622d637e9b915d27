/*
 * Asks why an item is being removed from a list and reports the choice to the target fragment.
 * onAttach casts the target fragment into the listener. onCreateDialog reads the item and list
 * ids, inflates the layout and wires two fixed reasons plus a free-text reason. Focusing the text
 * field selects the other-reason button, while choosing a fixed reason takes that focus away and
 * hides the keyboard. OK runs one callback chosen by the checked button and then dismisses; Cancel
 * only dismisses.
 */
package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.meldazo.R
import app.meldazo.databinding.RemoveItemDialogBinding

class RemoveItemDialogFragment() : DialogFragment() {

    internal lateinit var listener: RemoveItemDialogListener
    lateinit var binding: RemoveItemDialogBinding

    /**
     * onItemRemoveDefault is the fallback when no reason button is checked.
     */
    interface RemoveItemDialogListener {
        fun onItemRemovedWithReason(dialog: DialogFragment?, itemId: Int?, listId: Int?, reason: String)
        fun onItemUsedUp2(dialog: DialogFragment?, itemId: Int?, listId: Int?)
        fun onItemJustRemoved(dialog: DialogFragment?, itemId: Int?, listId: Int?)
        fun onItemRemoveDefault(dialog: DialogFragment?, itemId: Int?, listId: Int?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Absent keys read as 0 through Bundle.getInt.
        val itemId = requireArguments().getInt("itemId")
        val listId = requireArguments().getInt("listId")

        val activity = context
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_remove_item_dialog, null, false)

            builder.setView(binding.root)
            // The more-info button toggles the explanatory message between visible and gone.
            binding.moreInfoButton.setOnClickListener {
                if (binding.removedItemDialogMessage.visibility == View.GONE) {
                    binding.removedItemDialogMessage.visibility = View.VISIBLE
                } else binding.removedItemDialogMessage.visibility = View.GONE
            }

            // Resolved once and used by both fixed-reason handlers to hide the keyboard.
            val manager =
                this.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


            // Starting to type a reason selects its radio button, so OK reports the text.
            binding.otherReasonEditText.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(p0: View?, p1: Boolean) {
                    if (p1) binding.otherReasonRadioButton.isChecked = true
                }
            })

            binding.usedUpRadioButton.setOnClickListener {
                binding.otherReasonEditText.clearFocus()
                manager.hideSoftInputFromWindow(it.windowToken, 0)

            }

            binding.justRemoveRadioButton.setOnClickListener {
                binding.otherReasonEditText.clearFocus()
                manager.hideSoftInputFromWindow(it.windowToken, 0)
            }


            // Buttons are checked in the order used up, other reason, just remove, then default,
            // and the first checked one wins. The reason text is trimmed and may be empty.
            builder.setPositiveButton(R.string.ok) { di, _ ->

                if (binding.usedUpRadioButton.isChecked) listener.onItemUsedUp2(this@RemoveItemDialogFragment, itemId, listId)
                else if (binding.otherReasonRadioButton.isChecked) listener.onItemRemovedWithReason(
                    this@RemoveItemDialogFragment,
                    itemId,
                    listId,
                    binding.otherReasonEditText.text.toString().trim()
                )
                else if (binding.justRemoveRadioButton.isChecked) listener.onItemJustRemoved(this@RemoveItemDialogFragment, itemId, listId)
                else listener.onItemRemoveDefault(this@RemoveItemDialogFragment, itemId, listId)

                di.dismiss()
            }

            builder.setNegativeButton(R.string.cancel, RemoveItemCancelListener)

            return builder.create()
        } else throw IllegalStateException("Activity cannot be null")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the cast fails here, a target fragment that does not implement the listener is
            // caught when the dialog attaches.
            listener = targetFragment as RemoveItemDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement RemoveItemDialogListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
    }
}
