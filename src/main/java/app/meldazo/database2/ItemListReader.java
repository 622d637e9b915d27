/*
 * Turns each row of an inventory query into an ItemForInventory and returns them in cursor order.
 * The query must provide itemId, item_name, category_id, item_weight, item_note, item_image,
 * addingToList and selectedBagId. The bound query is kept so that re-runs reuse it, and it is
 * released at finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ItemListReader implements Callable {
	
	public final androidx.room.RoomSQLiteQuery query;
	
	public final ItemDao itemDao;
	
	@Override
	public void finalize() {
		query.release();
	}
	
	public ItemListReader(ItemDao _itemDao, androidx.room.RoomSQLiteQuery _query) {
		this.itemDao = _itemDao;
		this.query = _query;
	}
	
	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(itemDao.database, this.query, false, null);
		try {
			// Indexes are resolved once, by name, before the loop; a missing column throws here.
			int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
			int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
			int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_weight");
			int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_note");
			int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_image");
			int addingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addingToList");
			int selectedBagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedBagId");
			// Capacity comes from the row count, and an empty result gives an empty list.
			List<ItemForInventory> list = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				int itemId = cursor.getInt(itemIdIndex);
				String name = cursor.getString(nameIndex);
				int categoryId = cursor.getInt(categoryIndex);
				// SQL NULL weights remain null rather than defaulting to 0.
				Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
				String note = cursor.getString(noteIndex);
				String image = cursor.getString(imageIndex);
				// Any non-zero value is true; getInventoryItems selects 0, so its rows read false.
				boolean addingToList = cursor.getInt(addingIndex) != 0;
				// Every row carries the same bound bag id, and a NULL binding gives null.
				Integer selectedBagId = cursor.isNull(selectedBagIndex) ? null : Integer.valueOf(cursor.getInt(selectedBagIndex));
				// Fields this query does not select are filled with null.
				ItemForInventory itemForInventory = new ItemForInventory(itemId, name, categoryId, null, weight, note, image, null, null, null, addingToList, selectedBagId);
				list.add(itemForInventory);
			}
			return list;
		} finally {
			cursor.close();
		}
	}
	
}
