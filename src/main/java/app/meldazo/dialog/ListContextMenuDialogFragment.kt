package app.meldazo.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.meldazo.R
import app.meldazo.databinding.FragmentListContextMenuDialogBinding

class ListContextMenuDialogFragment : DialogFragment() {

  /**
   * The target fragment that is told which option was selected.
   */
  internal lateinit var listener: ListDialogListener

  interface ListDialogListener {
    fun onOptionOne(dialog: DialogFragment, listId: Int)
    fun onOptionTwo(dialog: DialogFragment, listId: Int)
    fun onOptionThree(dialog: DialogFragment, listId: Int)
    fun onOptionFour(dialog: DialogFragment, listId: Int)
  }

  internal lateinit var binding: FragmentListContextMenuDialogBinding

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // requireArguments() throws if no arguments were set. A missing "listId" key reads as 0.
    val listId = requireArguments().getInt("listId")

    // onCreateDialog needs a context for the builder and view inflation; without one it throws.
    return context?.let {
      val builder = AlertDialog.Builder(it)
      binding = DataBindingUtil.inflate(LayoutInflater.from(it),
              R.layout.fragment_list_context_menu_dialog, null, false)

      builder.setView(binding.root)

      // Options map as the hosts take them: one is summary, two is edit, three is save as
      // template, four is delete. The listener is called before the dialog is dismissed.
      binding.saveAsTemplateText.setOnClickListener {
        listener.onOptionThree(this, listId)
        dialog!!.dismiss()
      }

      binding.editListText.setOnClickListener {
        listener.onOptionTwo(this, listId)
        dialog!!.dismiss()
      }

      binding.deleteListText.setOnClickListener {
        listener.onOptionFour(this, listId)
        dialog!!.dismiss()
      }

      binding.listSummaryText.setOnClickListener {
        listener.onOptionOne(this, listId)
        dialog!!.dismiss()
      }

      builder.create()

    } ?: throw IllegalStateException("Activity cannot be null")
  }

  /**
   * The listener is the target fragment, as the hosts show this dialog. It must implement
   * ListDialogListener, or attaching fails.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Verify that the target fragment implements the callback interface
    try {
      // Use the target fragment as the ListDialogListener so we can send events to it
      listener = targetFragment as ListDialogListener

    } catch (e: ClassCastException) {
      // The target fragment doesn't implement the interface, throw exception
      throw ClassCastException((context.toString() +
              " must implement ListDialogListener"))
    }
  }

  override fun onDetach() {
    super.onDetach()
  }
}
