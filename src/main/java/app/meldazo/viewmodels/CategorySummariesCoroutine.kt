/*
 * Builds per-category packing summaries for a list off the main thread and publishes them through
 * categorySummaries, using postValue because the work runs on the IO dispatcher. Each category on
 * the list gets its item count, packed count and total weight from itemDao, and a null list ID
 * posts null instead.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.CategorySummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ListSummaryViewModel.loadCategorySummaries(listId: Int?) {
    withContext(Dispatchers.IO) {
        if (listId == null) {
            categorySummaries.postValue(null)
        } else {
            val categories = categoryDao.getCategoriesForList(listId)
            val tempCategorySummaries = mutableListOf<CategorySummary>()
            for (c in categories) {
                val categoryId = c.categoryId
                val categoryName = c.name
                val numItems = itemDao.getTotalNumberOfItemsOnListAndCategory(listId, categoryId)
                val numItemsPacked = itemDao.getTotalNumberOfPackedItemsOnListAndCategory(listId, categoryId)
                val totalWeight = itemDao.getTotalWeightOfListAndCategory(listId, categoryId)
                tempCategorySummaries.add(CategorySummary(categoryId, categoryName, numItems, numItemsPacked, totalWeight))
            }
            // Zero or one summaries are left unsorted because their order cannot change.
            if (tempCategorySummaries.size > 1) {
                tempCategorySummaries.sortWith(ListCategorySummaryComparator())
            }
            categorySummaries.postValue(tempCategorySummaries)
        }
    }
}
