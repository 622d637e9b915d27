/*
 * Turns changes in the editor's LiveData into screen updates, chosen by the kind number given when
 * the editor registers it. Kind 0 redraws the quantity, 1 leaves once a saved item id arrives, and
 * 2 and 3 select a newly created category or bag.
 */
package app.meldazo.fragments

import app.meldazo.R
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

/**
 * Observer for the item editor's quantity, saved item and newly created category or bag.
 */
class ValueObserver(
        private val kind: Int,
        private val target: Any?
)
    : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val step = value as Int?
                (target as TemplateItemEditorFragment).also {
                // A quantity of 1 uses the singular text; any other value, including null, is
                // formatted into the plural string, so 3 gives quantity_multiple with 3.
                if (step == 1) {
                    it.binding.quantity.text = it.getString(R.string.quantity_1)
                } else {
                    it.binding.quantity.text = it.getString(R.string.quantity_multiple, step)
                }
                }
            }
            1 -> {
                // Any non-null id closes the editor, including 0.
                if (value as Int? != null) {
                    (target as TemplateItemEditorFragment).findNavController().popBackStack()
                }
            }
            2 -> {
                // A null id, meaning nothing was created, leaves the current selection unchanged;
                // the bag branch below behaves the same way.
                val selectedId = value as Int?
                if (selectedId != null) {
                    (target as TemplateItemEditorFragment).viewModel.selectCategory(selectedId)
                }
            }
            3 -> {
                val selectedId = value as Int?
                if (selectedId != null) {
                    (target as TemplateItemEditorFragment).viewModel.selectBag(selectedId)
                }
            }
            else -> throw NullPointerException()
        }

    }
}
