/*
 * Exports the currently selected packing list as TSV on the IO dispatcher, choosing between two
 * exporters by the summaries' bagView flag.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportListAsTsvCoroutine (private val viewModel: ListContainerViewModel, val withHeaders : Boolean, val includeDetails : Boolean){
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Nothing is exported when no list is selected or when the id no longer resolves to a
            // stored list.
            val listId = viewModel.selectedList.value?.listId
            if (listId != null) {
                val list = viewModel.packingListDao.getPackingList(listId)
                if (list != null) {
                    // A missing summary value counts as false, so TsvExportCoroutine runs in that
                    // case.
                    val imperial = viewModel.listSummaries.value?.bagView ?: false
                    if (imperial) {
                        withContext(Dispatchers.IO) {
                            TsvExportTask(viewModel, list, withHeaders, includeDetails)()
                        }
                    } else {
                        withContext(Dispatchers.IO) {
                            TsvExportCoroutine(viewModel, list, withHeaders, includeDetails)()
                        }
                    }
                }
            }
        }
    }
}
