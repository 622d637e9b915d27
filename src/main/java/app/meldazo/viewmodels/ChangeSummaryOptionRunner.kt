/*
 * Flips the categorySummaryOption flag on the view model from an IO thread and posts the negated
 * value.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeSummaryOptionRunner(
    private val viewModel: TemplateSummaryViewModel
) {
    suspend fun changeSummaryOption() {
        withContext(Dispatchers.IO) {
            // An unset flag counts as false, so the first call posts true.
            val current: Boolean = viewModel.categorySummaryOption.value ?: false
            viewModel.categorySummaryOption.postValue(!current)
        }
    }
}
