package app.meldazo.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager

import app.meldazo.databinding.FragmentFirstRunBinding

class FirstRunDialogFragment : DialogFragment() {

  /**
   * The target fragment that is told which button was clicked.
   */
  internal lateinit var listener: FirstRunDialogListener

  interface FirstRunDialogListener {
    fun onStartClicked()
    fun onSkipClicked()
  }

  internal lateinit var binding: FragmentFirstRunBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = FragmentFirstRunBinding.inflate(inflater, container, false)

    // "firstRun" is cleared as soon as the view is built, before any button is pressed. So
    // dismissing the dialog without choosing still records it.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("firstRun", false).apply()

    binding.apply {
      // importMaleButton reports onStartClicked, and importFemaleButton reports onSkipClicked.
      importMaleButton.apply {
        setOnClickListener {
          listener.onStartClicked()
          dismiss()
        }
      }

      importFemaleButton.apply {
        setOnClickListener {
          listener.onSkipClicked()
          dismiss()
        }
      }

      // startEmptyButton only dismisses; the listener is not told.
      startEmptyButton.apply {
        setOnClickListener {
          dismiss()
        }
      }
    }

    return binding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      // Window features must be requested before content is set, so this is applied to the dialog
      // super returns. The transparent background leaves all visuals to the layout.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  /**
   * Attaching fails unless the target fragment implements FirstRunDialogListener.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Verify that the target fragment implements the callback interface
    try {
      // Use the target fragment as the FirstRunDialogListener so we can send events to it
      listener = targetFragment as FirstRunDialogListener

    } catch (e: ClassCastException) {
      // The target fragment doesn't implement the interface, throw exception
      throw ClassCastException((context.toString() +
              " must implement FirstRunDialogListener"))
    }
  }

  override fun onDetach() {
    super.onDetach()
  }
}
