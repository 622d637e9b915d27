/*
 * Collects item counts and weights for each category of one template and posts them, heaviest
 * first, to the view model's categorySummaries LiveData. It runs on the IO dispatcher and makes
 * two DAO queries per category. The result is delivered with postValue, which accepts calls off
 * the main thread.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ArchivedCategorySummary
import app.meldazo.database2.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCategorySummariesRunner(
    private val viewModel: TemplateSummaryViewModel,
    private val templateId: Int?
) {
    suspend fun getCategorySummaries() {
        return withContext(Dispatchers.IO) {
            // A null templateId posts null, so observers can tell a missing template apart from a
            // template with no categories.
            if (templateId == null) viewModel.categorySummaries.postValue(null) else {
                val categories: List<Category> = viewModel.categoryDao.getCategoriesForTemplate(templateId)
                val categorySummaries: MutableList<ArchivedCategorySummary> = mutableListOf()
                categories.forEach { category ->
                    val categoryId: Int = category.categoryId
                    val categoryName: String = category.name
                    // Both totals come from itemTemplateJoinDao and are scoped to the template and
                    // the category together.
                    val totalItems: Int =
                        viewModel.itemTemplateJoinDao.getTotalItemsInCategory(templateId, categoryId)
                    val totalWeight: Int =
                        viewModel.itemTemplateJoinDao.getTotalWeightInCategory(templateId, categoryId)
                    val summary = ArchivedCategorySummary(
                        categoryId,
                        categoryName,
                        totalItems,
                        totalWeight
                    )
                    categorySummaries.add(summary)
                }
                if (categorySummaries.isNotEmpty()) {
                    if (categorySummaries.size > 1)
                        // Sorts by descending totalWeight, so categories weighing 50 and 200 end
                        // up as 200 then 50.
                        categorySummaries.sortWith(CategorySummaryComparator())
                }
                viewModel.categorySummaries.postValue(categorySummaries)
            }
        }
    }
}
