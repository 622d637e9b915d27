package app.meldazo.viewmodels

/** The Kotlin jobs name the inventory-for-a-template tab's view model by its readable name. */
typealias InventoryTemplateItemListViewModel = BagItemsViewModel

/**
 * InventoryTemplateContainerFragment's handle on the bag items are added to: a bag picked or made
 * in the bag editor becomes the bag for adding items, and the pending new bag is then cleared.
 */
class InventoryState(private val repository: app.meldazo.database2.RoomRepository) {
    fun setSelectedTripId(bagId: Int) = repository.setBagForAddingItems(bagId)
    fun refresh() = repository.clearNewBag()
    fun setAddingBag(adding: Boolean) { repository.newBagPending = adding }
}
