/*
 * Shows a two-row context menu for one list item, read from the "item" argument, and reports the
 * chosen row to the parent fragment through ItemDialogListener. onAttach takes the listener from
 * the parent fragment. onCreateDialog builds an AlertDialog around the inflated layout and gives
 * each row an ItemContextMenuClickListener that carries an action code and the item. A click calls
 * the listener with this fragment and the item, then dismisses the dialog.
 */
package app.meldazo.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.meldazo.R
import app.meldazo.database2.ItemOnList as Item
import app.meldazo.databinding.AbstractItemActionsBinding

class ItemContextMenuDialogFragment : DialogFragment() {

    lateinit var listener: ItemDialogListener
    lateinit var binding : AbstractItemActionsBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Null if the key is absent; the null is carried into the click listeners and only fails
        // there, at item!!.
        val item = requireArguments().getParcelable<Item>("item")

        // context is null when the fragment is not attached, and then the elvis branch throws
        // instead of building a dialog.
        return context?.let {
            val builder = AlertDialog.Builder(it)

            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_item_context_menu_dialog,
                null,
                false
            )

            builder.setView(binding.root)

            // Delete goes to onItemEdit (the host's delete flow), remove to onItemDelete (its remove flow).
            binding.deleteItemTextView.setOnClickListener(
                ItemContextMenuClickListener(1, this, item)
            )

            binding.removeItemTextView.setOnClickListener(
                ItemContextMenuClickListener(0, this, item)
            )

            builder.create()

        } ?: throw IllegalStateException("Activity cannot be null")
    }

    interface ItemDialogListener {
        fun onItemEdit(dialogHost: DialogFragment, item: Item)
        fun onItemDelete(dialogHost: DialogFragment, item: Item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment must implement ItemDialogListener; otherwise the failed cast is
            // rethrown with the context in its message.
            listener = parentFragment as ItemDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ItemDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Code 0 calls onItemDelete and code 1 calls onItemEdit, each with the hosting fragment and
     * the item, and then the listener dismisses fragment.dialog, which is set while the dialog is
     * showing.
     */
    class ItemContextMenuClickListener(
        private val action: Int,
        private val fragment: ItemContextMenuDialogFragment,
        private val item: Item?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    fragment.listener.onItemDelete(fragment, item!!)
                    fragment.dialog!!.dismiss()
                }

                1 -> {
                    fragment.listener.onItemEdit(fragment, item!!)
                    fragment.dialog!!.dismiss()
                }

                else -> {
                    // Only codes 0 and 1 are created in onCreateDialog, so any other code throws.
                    throw NullPointerException()
                }
            }
        }
    }
}
