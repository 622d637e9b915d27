package app.meldazo.viewmodels

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.meldazo.database2.CurrentList
import app.meldazo.database2.ItemForInventory

/**
 * The items of an inventory tab for the bag that added items go into: those of the tab's category
 * that stay in the inventory, by name or (with sort by weight) heaviest first; while adding to
 * the current list, each with its quantity, bag and packed state on that list.
 */
class CategoryItemsSwitchMapper(private val viewModel: InventoryItemListViewModel, private val currentList: CurrentList?) :
    Function<Int?, LiveData<List<ItemForInventory>>> {
    override fun apply(bagId: Int?): LiveData<List<ItemForInventory>> =
        Transformations.switchMap(viewModel.listSummaryLiveData) { sort ->
            val byWeight = sort?.sortByWeight == true
            if (viewModel.addingToList && currentList != null) {
                viewModel.itemDao.getInventoryItemsForList(currentList.listId, viewModel.categoryId, bagId, byWeight)
            } else {
                viewModel.listDao.getInventoryItems(viewModel.categoryId, bagId, byWeight)
            }
        }
}
