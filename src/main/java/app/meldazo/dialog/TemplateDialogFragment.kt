/*
 * Collects a template name and description in an AlertDialog and hands them to the target fragment
 * when the save button is pressed. onAttach resolves the listener, and onCreateDialog inflates the
 * form into binding. SaveTemplateClickListener later reads the form through that binding, together
 * with the "listId" argument.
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
import app.meldazo.databinding.TemplateFormBindingBase

class TemplateDialogFragment : DialogFragment() {

    /**
     * Read by SaveTemplateClickListener on save, so it must be assigned in onCreateDialog before
     * any button can be clicked.
     */
    lateinit var binding : TemplateFormBindingBase
    lateinit var listener: NewTemplateDialogListener

    interface NewTemplateDialogListener {
        fun onTemplateSaved(
            dialogHost: DialogFragment,
            listId: Int,
            name: String,
            description: String
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Defaults to 0 if the key is absent, and it is passed unchanged to the save listener.
        val listId = requireArguments().getInt("listId")

        // A null context means the fragment is detached, so the elvis branch throws.
        return context?.let {
            val builder = AlertDialog.Builder(it)

            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_template_dialog,
                null,
                false
            )

            builder.setView(binding.root)

            // AlertDialog dismisses itself after a button's listener runs, so the save callback
            // fires before the dialog closes.
            builder.setPositiveButton(R.string.save_template,
                SaveTemplateClickListener(this, listId)
            )

            builder.setNegativeButton(R.string.cancel, CancelOptionListener.INSTANCE)

            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must be the target fragment and implement NewTemplateDialogListener, or
            // attaching throws.
            listener = targetFragment as NewTemplateDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement NewTemplateDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

}
