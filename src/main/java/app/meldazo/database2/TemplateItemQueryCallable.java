/*
 * Turns each row of a prepared Room query on the item-template DAO's database into a TemplateItem.
 * call finds ten column indexes, then reads each row's template id, item fields, bag id and
 * exclusion flag and passes them to the TemplateItem constructor in its own order. The cursor is
 * always closed via finally; the query is released from finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class TemplateItemQueryCallable implements Callable {
	public final androidx.room.RoomSQLiteQuery query;

	@Override
	public void finalize() {
		query.release();
	}

	public final ItemTemplateDao dao;

	public TemplateItemQueryCallable(ItemTemplateDao itemTemplateDao, androidx.room.RoomSQLiteQuery query) {
		this.dao = itemTemplateDao;
		this.query = query;
	}

	@Override
	public Object call() {

		Cursor templateQuery = DBUtil.query(this.dao.database, this.query, false, null);

		ArrayList templateItems;
		try {
			// templateId, itemId, itemName and categoryId hold column positions, not values; the
			// row values are read into template, item, name and category below.
			int templateId = CursorUtil.getColumnIndexOrThrow(templateQuery, "template_id");
			int itemId = CursorUtil.getColumnIndexOrThrow(templateQuery, "itemId");
			int itemName = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_name");
			int categoryId = CursorUtil.getColumnIndexOrThrow(templateQuery, "category_id");
			int quantityIndex = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_quantity");
			int itemWeight = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_weight");
			int itemNote = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_note");
			int itemImage = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_image");
			int bagId = CursorUtil.getColumnIndexOrThrow(templateQuery, "bag_id");
			int excludeFromInventory = CursorUtil.getColumnIndexOrThrow(templateQuery, "exclude_from_inventory");


			// Presized to getCount; no rows yields an empty list.
			templateItems = new ArrayList(templateQuery.getCount());
			while (templateQuery.moveToNext()) {
				int template = templateQuery.getInt(templateId);
				int item = templateQuery.getInt(itemId);
				String name = templateQuery.getString(itemName);
				int category = templateQuery.getInt(categoryId);
				int quantity = templateQuery.getInt(quantityIndex);
				// A NULL weight becomes null, not a number.
				Integer weight = templateQuery.isNull(itemWeight) ? null : Integer.valueOf(templateQuery.getInt(itemWeight));
				String note = templateQuery.getString(itemNote);
				String image = templateQuery.getString(itemImage);
				int bag = templateQuery.getInt(bagId);
				// The exclusion flag is an integer column: nonzero, e.g. 1, gives true and 0 gives
				// false.
				boolean isExcludedFromInventory = templateQuery.getInt(excludeFromInventory) != 0;
				// The template id, the first column, goes in eighth position after the item
				// fields; bag and the exclusion flag come last.
				templateItems.add(new TemplateItem(item, name, category, quantity, weight, note, image, template, bag, isExcludedFromInventory));
			}
		} finally {
			templateQuery.close();
		}

		return templateItems;
	}
}
