/*
 * Flips the view model's category summary option on the IO dispatcher; an unset value counts as
 * false, so the first call posts true.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeSummaryOptionAction internal constructor(
    private val viewModel: ListSummaryViewModel) {

    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            val categorySummary = viewModel.categorySummaryOption.value ?: false
            viewModel.categorySummaryOption.postValue(!categorySummary)
        }
    }
}
