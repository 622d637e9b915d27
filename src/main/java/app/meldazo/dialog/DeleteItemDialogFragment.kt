/*
 * Asks the user why an item is being deleted and reports the choice to the target fragment.
 * onAttach must run first so the listener is set. onCreateDialog then reads the item and list ids,
 * inflates the layout and wires the reason radio buttons. Picking a fixed reason hides the
 * keyboard, while focusing the text field selects the other-reason button. On OK, the first
 * checked button decides which listener callback runs, and then the dialog closes.
 */
package app.meldazo.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.meldazo.R
import app.meldazo.databinding.UnitSelectionBinding

class DeleteItemDialogFragment() : DialogFragment() {

    /**
     * Set in onAttach from the target fragment, and read only when OK is pressed.
     */
    internal lateinit var listener: DeleteItemDialogListener
    lateinit var binding: UnitSelectionBinding


    /**
     * There is one callback per reason; onItemDeleted is the fallback when no reason button is
     * checked.
     */
    interface DeleteItemDialogListener {
        fun onItemDeleted(dialog: DialogFragment?, itemId: Int?, listId: Int?)
        fun onItemLost(dialog: DialogFragment?, itemId: Int?, listId: Int?)
        fun onItemStolen(dialog: DialogFragment?, itemId: Int?, listId: Int?)
        fun onItemJustDeleted(dialog: DialogFragment?, itemId: Int?, listId: Int?)
        fun onItemDeletedWithReason(dialog: DialogFragment?, itemId: Int?, listId: Int?, reason: String)
        fun onItemUsedUp(dialog: DialogFragment?, itemId: Int?, listId: Int?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Bundle.getInt returns 0 for an absent key, so a missing id reaches the listener as 0,
        // not null.
        val itemId = requireArguments().getInt("itemId")
        val listId = requireArguments().getInt("listId")


        val activity = context
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_delete_item_dialog, null, false)
            builder.setView(binding.root)

            // Tapping the icon toggles the explanatory message between shown and gone.
            binding.iconView.setOnClickListener {
                if (binding.deletedItemDialogMessage.visibility == View.GONE) binding.deletedItemDialogMessage.visibility = View.VISIBLE
                else binding.deletedItemDialogMessage.visibility = View.GONE
            }

            // Fetched once and captured by each fixed-reason click handler below.
            val manager =
                this.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


            // Typing a custom reason selects its radio button, so the text is reported on OK
            // rather than ignored.
            binding.otherReasonEditText.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(p0: View?, p1: Boolean) {
                    if (p1) binding.otherReasonRadioButton.isChecked = true
                }
            })

            // Each fixed reason takes focus away from the text field and hides the keyboard for
            // this button's window.
            binding.justDeleteRadioButton.setOnClickListener {
                binding.otherReasonEditText.clearFocus()
                manager.hideSoftInputFromWindow(it.windowToken, 0)

            }

            binding.stolenRadioButton.setOnClickListener {
                binding.otherReasonEditText.clearFocus()
                manager.hideSoftInputFromWindow(it.windowToken, 0)

            }

            binding.usedUpRadioButton.setOnClickListener {
                binding.otherReasonEditText.clearFocus()
                manager.hideSoftInputFromWindow(it.windowToken, 0)
            }

            binding.lostRadioButton.setOnClickListener {
                binding.otherReasonEditText.clearFocus()
                manager.hideSoftInputFromWindow(it.windowToken, 0)
            }


            // Buttons are checked in the order used up, lost, stolen, just delete, other, and the
            // first checked one wins. If other is selected with blank text, the reason is an empty
            // string after trim.
            builder.setPositiveButton(R.string.ok) { di, _ ->

                if (binding.usedUpRadioButton.isChecked) listener.onItemUsedUp(this@DeleteItemDialogFragment, itemId, listId)
                else if (binding.lostRadioButton.isChecked) listener.onItemLost(this@DeleteItemDialogFragment, itemId, listId)
                else if (binding.stolenRadioButton.isChecked) listener.onItemStolen(this@DeleteItemDialogFragment, itemId, listId)
                else if (binding.justDeleteRadioButton.isChecked) listener.onItemJustDeleted(this@DeleteItemDialogFragment, itemId, listId)
                else if (binding.otherReasonRadioButton.isChecked) listener.onItemDeletedWithReason(
                    this@DeleteItemDialogFragment,
                    itemId,
                    listId,
                    binding.otherReasonEditText.text.toString().trim()
                )
                else listener.onItemDeleted(this@DeleteItemDialogFragment, itemId, listId)
                di.dismiss()
            }

            // Cancel only dismisses, so no listener callback runs.
            builder.setNegativeButton(R.string.cancel, DeleteItemCancelListener)

            return builder.create()
        } else throw IllegalStateException("Activity cannot be null")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A target fragment that does not implement the listener fails here, at attach time,
            // rather than later on OK.
            listener = targetFragment as DeleteItemDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DeleteItemDialogListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
    }
}
