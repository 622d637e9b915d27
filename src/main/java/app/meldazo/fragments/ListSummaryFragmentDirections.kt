package app.meldazo.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.meldazo.R

/** The list summary's navigation actions (its menu's editBags and editCategories), as Safe Args writes them. */
class ListSummaryFragmentDirections private constructor() {
    companion object {
        fun actionListSummaryFragmentToBagsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_listSummaryFragment_to_bagsFragment)

        fun actionListSummaryFragmentToCategoriesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_listSummaryFragment_to_categoriesFragment)
    }
}
