/*
 * Reads template items from a prepared Room query on the item-template DAO's database and returns
 * them, as a raw Object, in a list with one TemplateItem per row in cursor order. call looks up
 * all ten column indexes before reading anything, converts each row's values into locals, and
 * hands them to the TemplateItem constructor. finally closes the cursor whether reading succeeds
 * or throws; finalize releases the query.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class TemplateItemQueryCallableCopy implements Callable {
	public final androidx.room.RoomSQLiteQuery query;

	@Override
	public void finalize() {
		query.release();
	}


	public final ItemTemplateDao dao;

	public TemplateItemQueryCallableCopy(ItemTemplateDao itemTemplateDao, androidx.room.RoomSQLiteQuery query) {
		this.dao = itemTemplateDao;
		this.query = query;
	}

	@Override
	public Object call() {
		Cursor templateQuery = DBUtil.query(this.dao.database, this.query, false, null);

		ArrayList templateItems;
		try {
			// A result missing any of these columns throws before the loop, and the finally block
			// still closes the cursor.
			int templateIdIndex = CursorUtil.getColumnIndexOrThrow(templateQuery, "template_id");
			int itemIdIndex = CursorUtil.getColumnIndexOrThrow(templateQuery, "itemId");

			// itemName, itemWeight, itemNote, itemImage, bagId and isExcludedFromInventory hold
			// column positions too, despite lacking the Index suffix.
			int itemName = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_name");

			int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(templateQuery, "category_id");

			int quantityIndex = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_quantity");

			int itemWeight = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_weight");

			int itemNote = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_note");

			int itemImage = CursorUtil.getColumnIndexOrThrow(templateQuery, "item_image");

			int bagId = CursorUtil.getColumnIndexOrThrow(templateQuery, "bag_id");

			int isExcludedFromInventory = CursorUtil.getColumnIndexOrThrow(templateQuery, "exclude_from_inventory");


			// An empty result skips the loop and returns an empty list.
			templateItems = new ArrayList(templateQuery.getCount());
			while (templateQuery.moveToNext()) {
				int templateId = templateQuery.getInt(templateIdIndex);

				int itemId = templateQuery.getInt(itemIdIndex);

				String name = templateQuery.getString(itemName);
				int categoryId = templateQuery.getInt(categoryIdIndex);
				int quantity = templateQuery.getInt(quantityIndex);
				// A NULL weight is kept as null instead of being read as a number.
				Integer weight = templateQuery.isNull(itemWeight) ? null : Integer.valueOf(templateQuery.getInt(itemWeight));
				String note = templateQuery.getString(itemNote);
				String image = templateQuery.getString(itemImage);
				int bag = templateQuery.getInt(bagId);
				// Nonzero becomes true, e.g. 1 gives true and 0 gives false.
				boolean excluded = templateQuery.getInt(isExcludedFromInventory) != 0;
				// templateId is read first but passed eighth, after the item's own fields; keep
				// this in step with the TemplateItem constructor.
				templateItems.add(new TemplateItem(itemId, name, categoryId, quantity, weight, note, image, templateId, bag, excluded));
			}
		} finally {
			templateQuery.close();
		}

		return templateItems;
	}
}
