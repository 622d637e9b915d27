/*
 * Removes an item from one template on the IO dispatcher. An item that is excluded from inventory
 * and used by no list and no other template has its whole item row and stored image deleted. In
 * every other case only the row linking the item to this template is removed. The class binds the
 * view model and item in advance so the work can be launched as a suspend (CoroutineScope) ->
 * Unit.
 */
package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import app.meldazo.database2.TemplateItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TemplateItemListViewModel.RemoveItemCoroutine(templateItem: TemplateItem) {
    withContext(Dispatchers.IO) {
        if (itemDao.isExcludedFromInventory(templateItem.itemId)) {
            val isInAnyList = listJoinDao.isItemInAnyList(templateItem.itemId)
            val isInOtherTemplates = templateItemDao.isItemUsedInOtherTemplates(templateItem.itemId, templateItem.templateId)

            // Both usage checks must be false before the item row is deleted. If either one is
            // true, the item is only detached from this template.
            if (!isInAnyList && !isInOtherTemplates) {
                // Safe to delete from item table

                AppUtils.deleteStoredImage(itemDao.getItemImage(templateItem.itemId))
                itemDao.deleteById(templateItem.itemId)
            }else{
                templateItemDao.deleteByItemAndTemplate(templateItem.itemId, templateItem.templateId)
            }
        } else
            // If item is not excluded: delete normally from template
        {
            templateItemDao.deleteByItemAndTemplate(templateItem.itemId, templateItem.templateId)
        }
    }
}

/** The launchable form that TemplateItemListFragment starts in the view model's scope. */
class RemoveItemCoroutine(
    private val viewModel: TemplateItemListViewModel,
    private val templateItem: TemplateItem,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.RemoveItemCoroutine(templateItem)
}
