/*
 * On the positive button, passes the trimmed text of the fragment's name field and the template id
 * to the fragment's listener.
 */
package app.meldazo.dialog

import android.content.DialogInterface

class NewListClickListener(
    private val fragment: NewListDialogFragment,
    private val templateId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val listName = fragment.binding.newListName.text.toString().trim()
        fragment.listener.onNewListCreated(listName, templateId)
    }
}
