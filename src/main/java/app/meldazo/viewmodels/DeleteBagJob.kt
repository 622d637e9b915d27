/*
 * Deletes a bag only when no packing-list items are still in it. Otherwise it hands the item count
 * to the view model's countHolder and keeps the bag. The count and the delete both run on the IO
 * dispatcher.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class DeleteBagJob(private val bagViewModel: BagsViewModel, private val bagId: Int) : suspend (CoroutineScope) -> Unit {
    /** As BagsFragment launches it in the view model's scope. */
    constructor(bagViewModel: BagsViewModel, bagId: Int, completion: Continuation<Unit>?) : this(bagViewModel, bagId)

    override suspend fun invoke(scope: CoroutineScope) = deleteBag()

    suspend fun deleteBag() {
        withContext(Dispatchers.IO) {
            val count = bagViewModel.packingListDao.countItemsInBag(bagId)
            if (count == 0)
                bagViewModel.bagDao.deleteBag(bagId)
            else {
                // postValue is used because this runs off the main thread, and observers get the
                // non-zero count.
                bagViewModel.countHolder.postValue(count)
            }
        }
    }
}
