/*
 * Saves a template from TemplateDialogFragment's form: the name and description are trimmed, so "
 * Weekly " becomes "Weekly", and both are passed with listId to the fragment's listener.
 */
package app.meldazo.dialog

import android.content.DialogInterface

class SaveTemplateClickListener (
    private val fragment: TemplateDialogFragment,
    private val listId: Int ) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val listener = fragment.listener
        val name = fragment.binding.templateName.text.toString().trim()
        val description = fragment.binding.templateDescription.text.toString().trim()
        listener.onTemplateSaved(fragment, listId, name, description)
    }
}
