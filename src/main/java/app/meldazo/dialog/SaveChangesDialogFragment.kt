/*
 * Asks whether to save or discard unsaved changes. Both buttons use the same click-listener class,
 * told apart by index 0 for save and 1 for discard, and each is given this fragment. The listener
 * field is filled in onAttach from the target fragment.
 */
package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.meldazo.R
import unnamed.DialogOptionClickListener

class SaveChangesDialogFragment() : DialogFragment() {

    internal lateinit var listener: SaveChangesDialogListener

     interface SaveChangesDialogListener {
        fun onSaveChangesConfirmed(dialog: DialogFragment)
        fun onDiscardChangesConfirmed(dialog: DialogFragment)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs the hosting activity, not just a context, and throws if no activity is attached.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        with(builder) {
            setMessage(R.string.unsaved_changes_message)
            setPositiveButton(R.string.save, DialogOptionClickListener(0, this@SaveChangesDialogFragment))
            setNegativeButton(R.string.discard, DialogOptionClickListener(1, this@SaveChangesDialogFragment))

        }
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The target fragment must implement SaveChangesDialogListener, or attaching fails.
            listener = targetFragment as SaveChangesDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement SaveChangesDialogListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
    }
}
