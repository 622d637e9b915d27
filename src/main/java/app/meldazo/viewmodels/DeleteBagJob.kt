package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteBagJob(private val bagViewModel: BagsViewModel, private val bagId: Int) {
    suspend fun deleteBag() {
        withContext(Dispatchers.IO) {
            val count = bagViewModel.packingListDao.countItemsInBag(bagId)
            // Only an empty bag is deleted; otherwise its item count is posted instead.
            if (count == 0)
                bagViewModel.bagDao.deleteBag(bagId)
            else {
                bagViewModel.countHolder.postValue(count)
            }
        }
    }
}
