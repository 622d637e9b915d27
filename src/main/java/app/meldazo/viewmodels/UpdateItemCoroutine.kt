/*
 * Saves an item edit on the IO dispatcher by deleting a replaced image file, rewriting the item
 * row and, for items in a list, rewriting the list join row. Success posts the item id to
 * savedItemId, while a SQLite constraint failure is logged and posts true to reloadNeeded instead.
 */
package app.meldazo.viewmodels

import android.database.sqlite.SQLiteConstraintException
import app.meldazo.attrs.AppUtils
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpdateItemCoroutine(private val viewModel: ItemEditorViewModel) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
                val itemId = viewModel.itemId

                //Delete the stored image if the image path has changed
                if (viewModel.currentItem?.itemImage != viewModel.imagePathData.value){
                    // The old path is deleted whenever it differs from the new one, so clearing or
                    // replacing the image removes the previous file; equal paths, including both
                    // null, skip this.
                    AppUtils.deleteStoredImage(viewModel.currentItem?.itemImage)
                }
                //Update item table with item inputs
                viewModel.itemQueries.updateItem(
                    ListItem(
                        itemId,
                        viewModel.nameData.value.toString().trim(),
                        viewModel.categoryId.value!!,
                        viewModel.weight.value,
                        viewModel.descriptionData.value,
                        viewModel.imagePathData.value,
                        viewModel.excludeFromInventory.value ?: false,
                    )
                )
                //Update join table if the item belongs to a list
                if (viewModel.listId != -1) {
                    // isPacked is copied from the existing join row, so that row must exist, and
                    // editing keeps the packed state. Extra data is stored only while removed is
                    // true; otherwise it is cleared to null.
                    viewModel.photoDao.updateJoin(
                        ItemListJoin(
                            itemId,
                            viewModel.listId,
                            viewModel.quantity.value!!,
                            viewModel.bagIdData.value!!,
                            viewModel.photoDao.getJoinByListAndItem(
                                viewModel.listId,
                                itemId
                            )!!.isPacked,
                            viewModel.removed.value ?: false,
                            if (viewModel.removed.value == true) viewModel.extraData.value else null
                        )
                    )
                }

                // Reached only when none of the writes above threw.
                viewModel.savedItemId.postValue(itemId)
            } catch (e: SQLiteConstraintException) {
                Timber.e("SQLite Constraint Exception")
                viewModel.reloadNeeded.postValue(true)

            }
        }
    }
}
