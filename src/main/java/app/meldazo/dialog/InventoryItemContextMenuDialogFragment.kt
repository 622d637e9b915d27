/*
 * Shows a dialog whose content is a data-bound layout with one tappable text view. A tap passes
 * the "item" argument, read as a parcelable ItemForInventory, together with this fragment to the
 * target fragment's ItemDialogListener, and then dismisses the dialog. The listener is resolved in
 * onAttach, which runs before onCreateDialog, so it is set by the time any tap arrives.
 */
package app.meldazo.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.meldazo.R
import app.meldazo.database2.ItemForInventory
import app.meldazo.databinding.DeleteItemBinding

class InventoryItemContextMenuDialogFragment : DialogFragment() {
    interface ItemDialogListener {
        fun onItemActionSelected(dialogHost: DialogFragment, item: ItemForInventory)
    }

    private lateinit var listener: ItemDialogListener
    private lateinit var binding: DeleteItemBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val item = requireArguments().getParcelable<ItemForInventory>("item")
        val activity = context ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with no parent because the dialog window does not exist yet; the
        // builder attaches the root through setView.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_inventory_item_context_menu_dialog, null, false)
        builder.setView(binding.root)

        binding.deleteItemTextView.setOnClickListener { v ->
            listener.onItemActionSelected(this, item!!)
            dialog!!.dismiss()
        }

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            targetFragment as ItemDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement CategoryDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }
}
