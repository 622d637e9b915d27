package app.meldazo.database2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery

// Names the inventory-for-a-template screen (InventoryTemplate* view models and jobs) calls the DAOs by.

/** The inventory items of a category with their join on the template (quantity and bag null when not on it). */
fun TemplatesDao.getItemsForTemplateAndInventoryLive(template: CurrentTemplate?, bagId: Int?, categoryId: Int): LiveData<List<ItemForTemplateAndInventory>> {
    if (template == null) return MutableLiveData(emptyList())
    val dao = this as ItemTemplateDao
    val query = RoomSQLiteQuery.acquire(
        "SELECT itemId, category_id, item_name, item_weight, item_note, template_id, item_quantity, bag_id,"
            + " exclude_from_inventory, ? AS selectedBagId FROM items_table LEFT JOIN item_template_join_table"
            + " ON item_template_join_table.item_id = items_table.itemId AND template_id = ?"
            + " WHERE category_id = ? AND exclude_from_inventory = 0 ORDER BY item_name COLLATE NOCASE ASC", 3)
    if (bagId == null) query.bindNull(1) else query.bindLong(1, bagId.toLong())
    query.bindLong(2, template.templateId.toLong())
    query.bindLong(3, categoryId.toLong())
    @Suppress("UNCHECKED_CAST")
    return dao.database.invalidationTracker.createLiveData(
        arrayOf("items_table", "item_template_join_table"), false, TemplateItemsQuery(dao, query)) as LiveData<List<ItemForTemplateAndInventory>>
}

/** The jobs' names for writing a template join. */
class TemplateJoinWriter(private val dao: ItemTemplateDao) {
    fun insertItemTemplate(join: ItemTemplateJoin) = dao.insert(join)
    fun updateItemTemplate(join: ItemTemplateJoin) = dao.update(join)
}

@Suppress("UNCHECKED_CAST")
fun ItemsDao.getBagNameLiveData(bagId: Int): LiveData<String?> = (this as BagDao).getBagName(bagId) as LiveData<String?>
