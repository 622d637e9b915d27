/*
 * Shows a two-row context menu for one template item, taken from the "item" argument, and reports
 * the choice to the target fragment through TemplateItemDialogListener. onAttach casts the target
 * fragment to that listener. onCreateDialog inflates the layout into an AlertDialog and attaches a
 * TemplateItemClickListener to each row with an action code and the item. On click the listener
 * receives this fragment and the item, and then the dialog is dismissed.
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
import app.meldazo.database2.TemplateItem
import app.meldazo.databinding.ItemActionsBaseBinding

class TemplateItemContextMenuDialogFragment : DialogFragment() {

    lateinit var binding : ItemActionsBaseBinding
    /**
     * Set in onAttach and read on every click, so clicks rely on attach having run first.
     */
    lateinit var listener: TemplateItemDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Null if the key is absent; the null only fails later, at item!! in the click listener.
        val item = requireArguments().getParcelable<TemplateItem>("item")

        // A null context means the fragment is detached, so the elvis branch throws.
        return context?.let {
            val builder = AlertDialog.Builder(it)

            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_template_item_context_menu_dialog,
                null,
                false
            )

            builder.setView(binding.root)

            // Action 1, on deleteItemText, calls onTemplateItemEdit (the delete flow). Action 0, on
            // removeItemText, calls onTemplateItemDelete (the removal from the template).
            binding.deleteItemText.setOnClickListener(
                TemplateItemClickListener(1, this, item)
            )

            binding.removeItemText.setOnClickListener(
                TemplateItemClickListener(0, this, item)
            )

            builder.create()

        } ?: throw IllegalStateException("Activity cannot be null")
    }

    interface TemplateItemDialogListener {
        fun onTemplateItemEdit(dialogHost: DialogFragment, item: TemplateItem)
        fun onTemplateItemDelete(dialogHost: DialogFragment, item: TemplateItem)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the target fragment does not implement TemplateItemDialogListener, this cast
            // fails and is rethrown with the context in the message.
            listener = targetFragment as TemplateItemDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement TemplateItemDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Calls the listener with the hosting fragment and the item before dismissing fragment.dialog,
     * which is set while the dialog is showing.
     */
    class TemplateItemClickListener(
        private val action: Int,
        private val fragment: TemplateItemContextMenuDialogFragment,
        private val item: TemplateItem?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    fragment.listener.onTemplateItemDelete(fragment, item!!)
                    fragment.dialog!!.dismiss()
                }

                1 -> {
                    fragment.listener.onTemplateItemEdit(fragment, item!!)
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
