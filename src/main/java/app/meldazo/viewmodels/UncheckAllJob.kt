/*
 * Clears the packed flag on the selected list's item joins, limited to the current bag or category
 * filter. All reads and updates run on the IO dispatcher, and nothing happens when no list is
 * selected.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UncheckAllJob(private val viewModel: ListContainerViewModel) {
    suspend fun uncheckAll() {
        withContext(Dispatchers.IO) {
            val listId = viewModel.selectedList.value?.listId
            if (listId != null) {

                // A missing bagView counts as false. A bag filter applies only when showPacked is
                // false and a category filter only when it is true; any other mix unchecks every
                // join of the list.
                val showPacked = viewModel.bagView.value?.bagView ?: false
                val bagId = this@UncheckAllJob.viewModel.selectedBag.value?.bagId
                val categoryId = this@UncheckAllJob.viewModel.selectedCategory.value?.categoryId
                // Only the joins of the current filter (bag or category) are unchecked
                val joins =
                    if (bagId != null && !showPacked)
                        viewModel.itemListJoinDao.getJoinsForListAndBag(listId, bagId)
                    else if (categoryId != null && showPacked)
                        viewModel.itemListJoinDao.getJoinsForListAndCategory(listId, categoryId)
                    else viewModel.itemListJoinDao.getJoinsForList(listId)
                for (join in joins) {
                    join.isPacked = false
                    // Each join gets its own update call.
                    viewModel.itemListJoinDao.updateJoin(join)
                }
            }
        }
    }
}
