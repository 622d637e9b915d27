package app.meldazo.viewmodels

import app.meldazo.database2.ItemOnList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ItemListViewModel.onItemCheckedTask(item: ItemOnList, isChecked: Boolean) {
    withContext(Dispatchers.IO) {
        val pi = packedItemDao.getJoinByListAndItem(item.listId, item.itemId)
        // With no join row for this list and item, nothing happens.
        if (pi != null) {
            pi.isPacked = isChecked
            packedItemDao.deleteJoin(pi)
        }
    }
}
