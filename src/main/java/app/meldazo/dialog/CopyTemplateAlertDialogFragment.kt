/*
 * Shows a confirmation dialog for copying items, passing the "listId" and "templateId" arguments
 * with this fragment to PositionClickListener on the positive button. The title id given to the
 * constructor survives recreation by being saved in onSaveInstanceState and restored in onCreate.
 * The framework runs onCreate after onAttach and before onCreateDialog, so setTitle sees the
 * restored value. The listener is the target fragment, cast in onAttach.
 */
package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.meldazo.R

class CopyTemplateAlertDialogFragment(
    private var titleResId: Int
) : DialogFragment() {
    constructor() : this(0)

    internal interface CopyTemplateDialogListener {
        fun onCopyTemplateConfirmed(dialogHost: DialogFragment, listId: Int, templateId: Int)
    }

    internal lateinit var listener: CopyTemplateDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val listId = requireArguments().getInt("listId")
        // Both ids come from the arguments; getInt gives 0 for any key that was not put there.
        val templateId = requireArguments().getInt("templateId")
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(titleResId)
        builder.setPositiveButton(
            R.string.copy_items,
            PositionClickListener(this, listId, templateId)
        )
        builder.setNegativeButton(R.string.cancel, DismissOptionListener.INSTANCE)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            targetFragment as CopyTemplateDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement CopyTemplateDialogListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current value is the fallback, so a saved state without the key leaves the title
        // unchanged.
        savedInstanceState?.let { titleResId = it.getInt("titleResId", titleResId) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("titleResId", titleResId)
    }

    override fun onDetach() {
        super.onDetach()
    }
}
