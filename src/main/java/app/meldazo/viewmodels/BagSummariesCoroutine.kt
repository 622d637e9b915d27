package app.meldazo.viewmodels

import app.meldazo.database2.BagSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads summaries for the bags associated with a posted list ID. Runs on the IO dispatcher.
 */
suspend fun ListSummaryViewModel.loadBagSummaries(listId: Int?) {
    // Room queries must stay off the main thread. postValue is used because this block runs on a
    // background thread.
    withContext(Dispatchers.IO) {
        // A null listId posts null, so observers drop any earlier summaries.
        if (listId == null) {
            bagSummaries.postValue(null)

            // Otherwise, build a summary for each bag on the list and post a copy of the
            // summaries to the observed LiveData.
        } else {
            val bags = bagDao.getBagsForList(listId)
            val tempBagSummaries = mutableListOf<BagSummary>()
            for (b in bags) {
                val bagId = b.id
                val bagName = b.bagName
                val numItems = itemDao.getTotalNumberOfItemsOnListAndBag(listId, bagId)
                val itemsPacked = itemDao.getTotalNumberOfPackedItemsOnListAndBag(listId, bagId)
                val totalWeight = itemDao.getTotalWeightOfListAndBag(listId, bagId)
                tempBagSummaries.add(BagSummary(bagId, bagName, numItems, itemsPacked, totalWeight))
            }
            // Sorting fewer than two entries changes nothing. sortWith is stable, so bags of equal
            // weight keep DAO order.
            if (tempBagSummaries.size > 1) {
                tempBagSummaries.sortWith(ListBagSummaryComparator())
            }
            bagSummaries.postValue(tempBagSummaries.toList())
        }
    }
}
