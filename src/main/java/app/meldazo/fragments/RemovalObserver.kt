/*
 * Reacts to the editor's removal results: the editor observes deleteLive with kind 0 and
 * savingLive with kind 1. Either way, a non-null value shows the matching toast and pops the
 * editor off the back stack.
 */
package app.meldazo.fragments

import android.widget.Toast
import app.meldazo.R
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

/**
 * Shows a toast and leaves the editor once the item was deleted (kind 0) or removed (kind 1).
 */
class RemovalObserver(private val kind: Int,
                      private val target: Any?)
    : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                // Only null is ignored; a false value passes this check just as true does, so it
                // also leaves the screen.
                if (value as Boolean? != null) {
                    (target as TemplateItemEditorFragment).also {
                    Toast.makeText(it.requireContext(), R.string.item_deleted, Toast.LENGTH_SHORT).show()
                    it.findNavController().popBackStack()
                    }
                }

            }
            1 -> {
                if (value as Boolean? != null) {
                    (target as TemplateItemEditorFragment).also {
                    Toast.makeText(it.requireContext(), R.string.item_removed, Toast.LENGTH_SHORT).show()
                    it.findNavController().popBackStack()
                    }
                }
            }
            else -> throw NullPointerException()
        }

    }
}
