/*
 * Builds the template item editor's navigation directions to the bag and category editors. Each
 * one pairs a generated action id with a Bundle that carries the id of the bag or category to
 * edit, which may be null.
 */
package app.meldazo.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.meldazo.R

/** The template item editor's navigation actions (new bag, new category), as Safe Args writes them. */
class TemplateItemEditorFragmentDirections private constructor() {
    private data class Action(val id: Int, val args: Bundle) : NavDirections {
        override fun getActionId() = id
        override fun getArguments() = args
    }

    companion object {
        /**
         * A null id still puts its key into the Bundle, holding null, so the target editor sees
         * the key without a value.
         */
        fun actionTemplateItemEditorFragmentToBagEditorFragment(bagId: String?): NavDirections =
            Action(R.id.action_templateItemEditorFragment_to_bagEditorFragment, bundleOf("bagId" to bagId))

        fun actionTemplateItemEditorFragmentToCategoryEditorFragment(categoryId: String?): NavDirections =
            Action(R.id.action_templateItemEditorFragment_to_categoryEditorFragment, bundleOf("categoryId" to categoryId))
    }
}
