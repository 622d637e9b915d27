/*
 * Shows a dialog with a data-bound name field and a create button whose click is handled by
 * NewListClickListener, which reads this fragment's binding and listener. The listener is the
 * target fragment, cast in onAttach. The binding is created in onCreateDialog, so both exist
 * before the button can be pressed.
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
import app.meldazo.databinding.NewListBaseBinding

class NewListDialogFragment : DialogFragment() {
    interface NewListDialogListener {
        fun onNewListCreated(listName: String, templateId: Int?)
    }

    /**
     * Left public so NewListClickListener can reach both this and the binding.
     */
    lateinit var listener: NewListDialogListener
    lateinit var binding: NewListBaseBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getInt yields 0 when the key is absent, so the listener always receives a non-null
        // templateId from this dialog even though its parameter is nullable.
        val templateId = requireArguments().getInt("templateId")
        val activity = context ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_list_dialog, null, false)
        builder.setView(binding.root)

        builder.setPositiveButton(
            R.string.create_list_button,
            NewListClickListener(this, templateId)
        )
        builder.setNegativeButton(R.string.cancel, CancelDialogListener.INSTANCE)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            targetFragment as NewListDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement NewListDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
    }
}
