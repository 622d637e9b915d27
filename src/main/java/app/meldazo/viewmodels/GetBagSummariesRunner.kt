/*
 * Builds quantity and weight totals for each bag of one template and publishes them to the view
 * model's bagSummaries LiveData. The work runs on the IO dispatcher, so the result goes out
 * through postValue. Each bag costs two DAO queries, and the finished list is ordered heaviest bag
 * first.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ArchivedBagSummary
import app.meldazo.database2.Bag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBagSummariesRunner(
    private val viewModel: TemplateSummaryViewModel,
    private val templateId: Int?
) {
    suspend fun getBagSummaries() {
        return withContext(Dispatchers.IO) {
            // With no template there is nothing to summarise, so observers receive null instead of
            // an empty list.
            if (templateId == null) viewModel.bagSummaries.postValue(null) else {
                val bags: List<Bag> =
                    viewModel.bagDao.getBagsForTemplate(templateId)
                val bagSummaries: MutableList<ArchivedBagSummary> = mutableListOf()
                bags.forEach { bag ->
                    val bagId: Int = bag.id
                    val bagName: String = bag.bagName
                    val totalQuantity: Int = viewModel.itemTemplateJoinDao.getTotalQuantityInBag(
                        templateId, bagId
                    )
                    val totalWeight: Int = viewModel.itemTemplateJoinDao.getTotalWeightInBag(
                        templateId, bagId
                    )
                    val summary = ArchivedBagSummary(
                        bagId,
                        bagName,
                        totalQuantity,
                        totalWeight
                    )
                    bagSummaries.add(summary)
                }
                if (bagSummaries.isNotEmpty()) {
                    // Sorting happens only with two or more entries, and weights 300 and 120 come
                    // out in that order.
                    if (bagSummaries.size > 1)
                        bagSummaries.sortWith(BagSummaryComparator())
                }
                // toList posts a new read-only list, separate from the working list.
                viewModel.bagSummaries.postValue(bagSummaries.toList())
            }
        }
    }
}
