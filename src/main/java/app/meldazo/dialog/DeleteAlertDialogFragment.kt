/*
 * Shows a delete confirmation for the "objectId" argument, handing that id and this fragment to
 * IndexClickListener on the positive button. The target fragment becomes the DeleteDialogListener
 * in onAttach. Unlike the sibling dialogs, this one restores the saved title id inside
 * onCreateDialog rather than in onCreate.
 */
package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.meldazo.R

class DeleteAlertDialogFragment(
    private var titleResId: Int = 0
) : DialogFragment() {
    internal interface DeleteDialogListener {
        fun onDeleteConfirmed(dialogHost: DialogFragment, objectId: Int)
    }

    internal lateinit var listener: DeleteDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val objectId = requireArguments().getInt("objectId")
        // This must run before setTitle below, otherwise a recreated dialog would be built with
        // the default id 0.
        savedInstanceState?.let { titleResId = it.getInt("titleResId", titleResId) }
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(titleResId)
        builder.setPositiveButton(R.string.delete, IndexClickListener(this, objectId))
        builder.setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            targetFragment as DeleteDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DeleteDialogListener")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("titleResId", titleResId)
    }

    override fun onDetach() {
        super.onDetach()
    }
}
