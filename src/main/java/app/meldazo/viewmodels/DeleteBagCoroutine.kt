/*
 * Deletes the editor's bag on the IO dispatcher unless a packing list still references it.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteBagCoroutine (val viewModel: BagEditorViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val bagInUse = viewModel.packingListDao.isBagIdInUse(viewModel.bagId)
            // Success posts true to packedHolder, while a bag still in use posts true to
            // flagHolder instead, so observers learn which branch ran.
            if (!bagInUse) {
                viewModel.bagDao.deleteBag(viewModel.bagId)
                viewModel.packedHolder.postValue(true)
            } else {
                viewModel.flagHolder.postValue(true)
            }
        }
    }
}
