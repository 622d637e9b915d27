package app.meldazo.viewmodels

import android.database.sqlite.SQLiteConstraintException
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ItemEditorViewModel.insertItem()
{
    withContext(Dispatchers.IO) {
        try {
            val itemName: String = nameData.value.toString()
            // Throws if no category is set; only constraint failures are caught below, so this
            // escapes.
            val categoryId: Int = this@insertItem.categoryId.value!!
            val itemWeight: Int? = noteData.value
            val itemDescription: String? = descriptionData.value
            val itemImagePath: String? = imagePathData.value
            val packed: Boolean = excludeFromInventory.value ?: false
            val newListItem: ListItem = ListItem(
                itemName = itemName.trim(),
                categoryId = categoryId,
                itemWeight = itemWeight,
                itemDescription = itemDescription,
                itemImagePath = itemImagePath,
                excludeFromInventory = packed
            )

            // The returned id becomes the join's itemId and is posted to flagF.
            val flag: Long = itemQueries.insertItem(newListItem)

            // A listId of -1 means no list, so the item is stored without a join.
            if (listId != -1) {

                val newJoin: ItemListJoin = ItemListJoin(
                    itemId = flag.toInt(),
                    listId = listId,
                    itemQuantity = quantity.value!!,
                    bagId = bagId.value!!,
                    removed = removed.value ?: false,
                    reasonForRemoval = if (removed.value == true) extraData.value else null,
                )
                photoDao.insertJoin(newJoin)
            }

            flagF.postValue(flag.toInt())
        } catch (cex: SQLiteConstraintException) {
            v.a.a.d.b("SQLite Constraint Exception")
            reloadNeeded.postValue(true)
        }
    }
}
