/*
 * Shows a confirmation dialog whose title comes from a string resource and whose positive button
 * gets ChoiceClickListener with this fragment and the "listId" argument. The title id comes in
 * through the constructor, is written to the saved state and read back in onCreate, so a recreated
 * instance keeps it. onAttach takes the target fragment as the ArchiveDialogListener, so the
 * target must implement it before the dialog is attached.
 */
package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.meldazo.R

class ArchiveAlertDialogFragment(
    private var titleResId: Int
) : DialogFragment() {
    /**
     * Used when the framework recreates the fragment; the title id is then 0 until onCreate
     * restores it.
     */
    constructor() : this(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            titleResId = savedInstanceState.getInt("titleResId", titleResId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("titleResId", titleResId)
    }
    internal interface ArchiveDialogListener {
        fun onArchiveConfirmed(dialogHost: DialogFragment, pkId: Int)
    }

    internal lateinit var listener: ArchiveDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws IllegalStateException when no arguments were set; a missing
        // "listId" key yields 0.
        val listId = requireArguments().getInt("listId")
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(titleResId)
        builder.setPositiveButton(
            R.string.archive_trip,
            ChoiceClickListener(this, listId)
        )
        builder.setNegativeButton(R.string.cancel, DismissPromptListener.INSTANCE)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            targetFragment as ArchiveDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ArchiveDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }
}
