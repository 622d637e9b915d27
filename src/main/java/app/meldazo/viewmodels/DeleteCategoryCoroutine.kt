package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the category only when it has no items; otherwise posts the item count and keeps it.
 */
internal suspend fun CategoriesViewModel.onDeleteCategory(categoryId: Int){
    return withContext(Dispatchers.IO) {
        countItemsInCategory(categoryId).let {
            if (it == 0) {
                categoryDao.delete(categoryId)
            } else {
                mutableCount.postValue(it)
            }
        }
    }
}

private fun CategoriesViewModel.countItemsInCategory(categoryId: Int): Int{
    return itemDao.countItemsInCategory(categoryId)
}
