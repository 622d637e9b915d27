/*
 * Maps each row of a prepared Room query over the item-list join DAO's database into an
 * ItemOnList, one object per row in cursor order. All twelve column indexes are looked up before
 * the loop, then each row is read column by column and passed to the ItemOnList constructor, whose
 * argument order differs from the column order. The cursor is closed in a finally block; the query
 * is released only from finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ItemQueryCallable implements Callable {
	public final androidx.room.RoomSQLiteQuery query;

	@Override
	public void finalize() {
		query.release();
	}

	public final ItemListJoinDaoImpl dao;

	public ItemQueryCallable(ItemListJoinDaoImpl itemListJoinDao, androidx.room.RoomSQLiteQuery query) {
		this.dao = itemListJoinDao;
		this.query = query;
	}

	@Override
	public Object call() {

		Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

		ArrayList items;
		try {
			// Any missing column throws here, before rows are read; finally still closes the
			// cursor.
			int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
			int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
			int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
			int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
			int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_quantity");
			int itemWeight = CursorUtil.getColumnIndexOrThrow(cursor, "item_weight");
			int itemNote = CursorUtil.getColumnIndexOrThrow(cursor, "item_note");
			int itemImage = CursorUtil.getColumnIndexOrThrow(cursor, "item_image");
			int isRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "removed");
			int isPacked = CursorUtil.getColumnIndexOrThrow(cursor, "is_packed");
			int bagId = CursorUtil.getColumnIndexOrThrow(cursor, "bag_id");
			int archived = CursorUtil.getColumnIndexOrThrow(cursor, "archived");


			items = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				int listId = cursor.getInt(listIdIndex);
				int itemId = cursor.getInt(itemIdIndex);
				String itemName = cursor.getString(itemNameIndex);
				int categoryId = cursor.getInt(categoryIdIndex);
				int quantity = cursor.getInt(quantityIndex);
				// Weight is the only nullable number: a SQL NULL becomes a null Integer instead of
				// being read as a number, so an unset weight stays distinct from 0.
				Integer weight = cursor.isNull(itemWeight) ? null : Integer.valueOf(cursor.getInt(itemWeight));
				String note = cursor.getString(itemNote);
				String image = cursor.getString(itemImage);
				// Flags are stored as integers and any nonzero value reads as true, e.g. 1 gives
				// true and 0 gives false.
				boolean removed = cursor.getInt(isRemoved) != 0;
				boolean packed = cursor.getInt(isPacked) != 0;
				int bag = cursor.getInt(bagId);
				boolean isArchived = cursor.getInt(archived) != 0;
				// listId, the first column, is passed as the eighth argument, and packed comes
				// before removed although removed is read first; keep this order in step with the
				// ItemOnList constructor.
				items.add(new ItemOnList(itemId, itemName, categoryId, quantity, weight, note, image, listId, bag, packed, removed, isArchived));
			}
		} finally {
			cursor.close();
		}

		return items;
	}
}
