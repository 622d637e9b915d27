package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import app.meldazo.R
import app.meldazo.databinding.FragmentExportBottomSheetDialogBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The title is read from titleResId when the dialog is set up.
 */
class ExportBottomSheetFragment(private var titleResId: Int) : BottomSheetDialogFragment() {
  constructor() : this(0)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    savedInstanceState?.let { titleResId = it.getInt("titleResId", titleResId) }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt("titleResId", titleResId)
  }

  /**
   * The target fragment that is told which option was selected.
   */
  internal lateinit var listener: ExportBottomSheetListener

  interface ExportBottomSheetListener {
    fun onPrimaryOptionSelected(dialog: Dialog)
    fun onSecondaryOptionSelected(dialog: Dialog)
  }

  private lateinit var binding: FragmentExportBottomSheetDialogBinding

  override fun setupDialog(dialog: Dialog, style: Int) {
    super.setupDialog(dialog, style)

    // The content view is this inflated binding, and both options are wired on it.
    binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.fragment_export_bottom_sheet_dialog, null, false)

    dialog.setContentView(binding.root)

    val titleView = binding.titleTextView
    titleView.text = getString(titleResId)

    // The TSV option is the primary choice and plain text is the secondary one. The listener
    // receives the dialog before it is dismissed.
    binding.tsvTextView.setOnClickListener {
      listener.onPrimaryOptionSelected(dialog)
      dialog.dismiss()
    }

    binding.plainTextView.setOnClickListener {
      listener.onSecondaryOptionSelected(dialog)
      dialog.dismiss()
    }
  }

  /**
   * Attaching fails unless the target fragment implements ExportBottomSheetListener.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Verify that the target fragment implements the callback interface
    try {
      // Use the target fragment as the ExportBottomSheetListener so we can send events to it
      listener = targetFragment as ExportBottomSheetListener

    } catch (e: ClassCastException) {
      // The target fragment doesn't implement the interface, throw exception
      throw ClassCastException((context.toString() +
              " must implement ExportBottomSheetListener"))
    }
  }

  override fun onDetach() {
    super.onDetach()
  }
}
