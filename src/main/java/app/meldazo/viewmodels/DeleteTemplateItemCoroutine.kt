/*
 * Removes a template item in the background. An item that belongs to an archived list is detached
 * from its lists and checkpoints and kept with excludeFromInventory set. Any other item is deleted
 * together with its stored image.
 */
package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteTemplateItemCoroutine (val viewModel: TemplateItemEditorViewModel, val templateItemId : Int) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // An id of -1 skips all work.
            if (templateItemId != -1) {
                val item = viewModel.itemDao.getItem(templateItemId)
                if (item != null && viewModel.extraDao.isItemInArchivedList(templateItemId)) {
                    val lists = viewModel.extraDao.getListIdsForItem(templateItemId)
                    lists.forEach { listId ->
                        viewModel.extraDao.removeItemFromList(listId, templateItemId)
                    }
                    viewModel.checkpointDao.deleteByItemId(templateItemId)
                    item.excludeFromInventory = true
                    viewModel.itemDao.updateItem(item)
                } else {
                    // This branch is also reached when the item lookup returns null, so the image
                    // path passed here is then null.
                    AppUtils.deleteStoredImage(item?.itemImage)
                    viewModel.itemDao.deleteById(templateItemId)
                }
            }
        }
    }
}
