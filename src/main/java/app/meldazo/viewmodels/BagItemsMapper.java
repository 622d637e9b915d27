package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.meldazo.database2.BagItemsCallable;
import app.meldazo.database2.CurrentTemplate;
import app.meldazo.database2.ItemMarker;
import app.meldazo.database2.ItemMarkerImpl;

/**
 * Transform method for creating the LiveData that will be used by the fragment to show the
 * items assigned to each particular bag. The query uses the tab's category, the bagId, which
 * comes from the liveData assigned to it, and the templateId, which comes from the
 * CurrentTemplate object. Without a template the result is LiveData holding null.
 */
public final class BagItemsMapper<I, O> implements Function {
    public final CurrentTemplate bag;
    public final ItemsViewModel owner;

    public BagItemsMapper(ItemsViewModel o, CurrentTemplate bag) {
        this.owner = o;
        this.bag = bag;
    }

    /**
     * The argument is the selected bag id as an Integer. It is unboxed only when a template
     * exists, so a null id throws only in that branch.
     */
    @Override
    public final Object apply(Object obj) {
        LiveData data;
        Integer bagId = (Integer) obj;
        // A flag for whether a template is present. Without one, no query is built.
        int i = this.bag == null ? 0 : 1;
        if (i != 0) {
            ItemMarker itemMarker = owner.outer.itemMarker;
            final int tabItemCategoryId = owner.categoryId;
            final int tabTemplateId = bag.templateId;
            int selectedBagId = bagId;
            ItemMarkerImpl itemMarkerImpl = (ItemMarkerImpl) itemMarker;
            // The LEFT JOIN with the template test in ON keeps every non-excluded item of the
            // category. Each item gives one row per join row for this template, or one row with
            // null template columns if it has none. The bag id is echoed back as selectedBagId.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT itemId, category_id, item_name, item_weight, item_note, template_id, item_quantity, \n        bag_id, exclude_from_inventory, ? as selectedBagId\n        FROM items_table\n        LEFT JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id \n        AND (template_id = ? OR template_id is null)\n        WHERE category_id = ?\n        AND exclude_from_inventory = 0\n        ORDER BY item_name COLLATE NOCASE ASC\n    ",
                    3);
            // The bind indexes are 1-based and must follow placeholder order: echoed bag id,
            // template id, then category id.
            query.bindLong(1, selectedBagId);
            query.bindLong(2, tabTemplateId);
            query.bindLong(3, tabItemCategoryId);
            // Both joined tables are watched, so changes to item rows or template links re-run the
            // query.
            data = itemMarkerImpl.db.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_template_join_table"}, false, new BagItemsCallable(itemMarkerImpl, query));
        } else {
            // Observers must handle a null value when no template is set.
            data = new MutableLiveData(null);
        }
        return data;
    }
}
