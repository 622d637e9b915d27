/*
 * Shows a four-row context menu for one template, identified by the "templateId" argument, and
 * forwards the picked action to the target fragment through TemplateDialogListener. onAttach casts
 * the target fragment to that listener. onCreateDialog inflates the layout into an AlertDialog and
 * gives each row a TemplateContextMenuClickListener holding an action code, the id and this
 * fragment. A click calls the listener method for its code with the id alone, then dismisses the
 * dialog.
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
import app.meldazo.databinding.AbstractSummaryBinding

class TemplateContextMenuDialogFragment : DialogFragment() {

    lateinit var binding : AbstractSummaryBinding
    /**
     * Set in onAttach from the target fragment and read on each click, so a click before attach
     * would throw for an uninitialized lateinit.
     */
    lateinit var listener: TemplateDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // A missing key reads as 0, which is then passed to the listener like any other id.
        val templateId = requireArguments().getInt("templateId")

        // With no context the fragment is detached, and the elvis branch throws instead of
        // building the dialog.
        return context?.let {
            val builder = AlertDialog.Builder(it)

            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_template_context_menu_dialog,
                null,
                false
            )

            builder.setView(binding.root)

            // Codes by view: itemsCountTextView 0 creates a list from the template,
            // emptyBodyTextView 1 shows its summary, emptyTitleTextView 2 edits it and
            // totalWeightTextView 3 deletes it.
            binding.itemsCountTextView.setOnClickListener(
                TemplateContextMenuClickListener(0, templateId, this)
            )

            binding.emptyBodyTextView.setOnClickListener(
                TemplateContextMenuClickListener(1, templateId, this)
            )

            binding.emptyTitleTextView.setOnClickListener(
                TemplateContextMenuClickListener(2, templateId, this)
            )

            binding.totalWeightTextView.setOnClickListener(
                TemplateContextMenuClickListener(3, templateId, this)
            )

            builder.create()

        } ?: throw IllegalStateException("Activity cannot be null")
    }

    interface TemplateDialogListener {
        fun onShowTemplateSummary(templateId: Int)
        fun onDeleteTemplate(templateId: Int)
        fun onCreateListFromTemplate(templateId: Int)
        fun onEditTemplate(templateId: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The target fragment, not the parent, must implement TemplateDialogListener; a failed
            // cast is rethrown with the context in its message.
            listener = targetFragment as TemplateDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement TemplateDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Each branch calls the listener with the template id before dismissing fragment.dialog, which
     * is set while the dialog is showing.
     */
    class TemplateContextMenuClickListener(
        private val action: Int,
        private val templateId: Int,
        private val fragment: TemplateContextMenuDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    fragment.listener.onCreateListFromTemplate(templateId)
                    fragment.dialog!!.dismiss()
                }

                1 -> {
                    fragment.listener.onShowTemplateSummary(templateId)
                    fragment.dialog!!.dismiss()
                }

                2 -> {
                    fragment.listener.onEditTemplate(templateId)
                    fragment.dialog!!.dismiss()
                }

                3 -> {
                    fragment.listener.onDeleteTemplate(templateId)
                    fragment.dialog!!.dismiss()
                }

                else -> {
                    // Codes 0 to 3 are the only ones created in onCreateDialog, so any other code
                    // throws.
                    throw NullPointerException()
                }
            }
        }
    }
}
