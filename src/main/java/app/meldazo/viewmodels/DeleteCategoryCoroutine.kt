/*
 * Deletes a category only when no items are in it, doing the count and the delete on the IO
 * dispatcher. DeleteCategoryCoroutine wraps this as a suspend block taking a CoroutineScope, so it
 * can be launched directly.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun PackingListViewModel.onDeleteCategory(categoryId: Int){
    return withContext(Dispatchers.IO) {
        countItemsInCategory(categoryId).let {
            // A nonempty category is kept and its count is posted instead. For example, 3 items
            // posts 3 to mutableCount and deletes nothing.
            if (it == 0) {
                categoryDao.deleteById(categoryId)
            } else {
                mutableCount.postValue(it)
            }
        }
    }
}

private fun PackingListViewModel.countItemsInCategory(categoryId: Int): Int{
    return itemDao.countItemsInCategory(categoryId)
}

/** The block that CategoriesFragment launches in the view model's scope: onDeleteCategory. */
class DeleteCategoryCoroutine(private val viewModel: PackingListViewModel, private val categoryId: Int) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The Continuation argument is ignored; this builds the same block as the two-argument
     * constructor.
     */
    constructor(viewModel: PackingListViewModel, categoryId: Int, completion: Continuation<Unit>?) : this(viewModel, categoryId)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.onDeleteCategory(categoryId)
}
