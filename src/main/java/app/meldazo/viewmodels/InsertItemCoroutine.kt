/*
 * Saves the editor's current field values as a new ListItem on the IO dispatcher. When the editor
 * belongs to a list, it also links the item to that list with an ItemListJoin. The new id is
 * posted to savedItemId. A constraint violation is logged and posted to reloadNeeded instead.
 */
package app.meldazo.viewmodels

import android.database.sqlite.SQLiteConstraintException
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun ItemEditorViewModel.insertItem()
{
    withContext(Dispatchers.IO) {
        try {
            val itemName: String = nameData.value.toString()
            // categoryId must be set here, as must quantity and bagIdData below. A null in any of
            // them throws NullPointerException, which the catch below does not handle.
            val categoryId: Int = this@insertItem.categoryId.value!!
            val itemWeight: Int? = weight.value
            val itemDescription: String? = descriptionData.value
            val itemImagePath: String? = imagePathData.value
            val packed: Boolean = excludeFromInventory.value ?: false
            val newListItem: ListItem = ListItem(0,
                itemName.trim(),
                categoryId,
                itemWeight,
                itemDescription,
                itemImagePath,
                packed
            )

            // The returned id becomes the join's itemId and is posted to savedItemId.
            val flag: Long = itemQueries.insertItem(newListItem)

            // A listId of -1 means no list is attached, so only the item row is written.
            if (listId != -1) {

                val newJoin: ItemListJoin = ItemListJoin(
                    flag.toInt(),
                    listId,
                    quantity.value!!,
                    bagIdData.value!!, false,
                    removed.value ?: false,
                    if (removed.value == true) extraData.value else null,
                )
                photoDao.insertJoin(newJoin)
            }

            savedItemId.postValue(flag.toInt())
        } catch (cex: SQLiteConstraintException) {
            Timber.e("SQLite Constraint Exception")
            reloadNeeded.postValue(true)
        }
    }
}
