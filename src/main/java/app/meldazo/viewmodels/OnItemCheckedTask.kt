/*
 * Sets isPacked on the join row for one item on one list, on the IO dispatcher; if no such row
 * exists, nothing changes. OnItemCheckedTask presents this as a plain two-argument function of
 * scope and continuation. It starts the body directly on the continuation passed to invoke, so the
 * constructor's completion goes unused.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemOnList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun ItemListViewModel.onItemCheckedTask(item: ItemOnList, isChecked: Boolean) {
    withContext(Dispatchers.IO) {
        val pi = itemDao.getJoinByListAndItem(item.listId, item.itemId)
        if (pi != null) {
            pi.isPacked = isChecked
            itemDao.updateJoin(pi)
        }
    }
}

/**
 * The packed checkbox's coroutine body, as ItemListFragment launches it: runs [onItemCheckedTask]
 * for the item and its new checked state.
 */
class OnItemCheckedTask(
    private val viewModel: ItemListViewModel,
    private val item: ItemOnList,
    private val isChecked: Boolean,
    completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { viewModel.onItemCheckedTask(item, isChecked) }
        // Returns COROUTINE_SUSPENDED when the body suspends, with completion resumed later, or
        // else the body's Unit result directly.
        return body.startCoroutineUninterceptedOrReturn(completion)
    }
}
