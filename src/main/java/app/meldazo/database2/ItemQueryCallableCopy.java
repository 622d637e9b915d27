package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ItemQueryCallableCopy implements Callable {
	public final androidx.room.RoomSQLiteQuery query;

	@Override
	public void finalize() {
		this.query.release();
	}

	public final ItemListJoinDaoImpl dao;

	public ItemQueryCallableCopy(ItemListJoinDaoImpl itemListJoinDao, androidx.room.RoomSQLiteQuery query) {
		this.dao = itemListJoinDao;
		this.query = query;
	}

	@Override
	public Object call() {
		Cursor cursor = p.x.q.b.c(this.dao.database, this.query, false, null);

		ArrayList items;
		try {
			// Every column index is resolved before iteration, so rows are read positionally.
			int listIdIndex = p.v.m.f(cursor, "list_id");
			int itemIdIndex = p.v.m.f(cursor, "itemId");

			int itemNameIndex = p.v.m.f(cursor, "item_name");

			int categoryIdIndex = p.v.m.f(cursor, "category_id");

			int quantityIndex = p.v.m.f(cursor, "item_quantity");

			int itemWeight = p.v.m.f(cursor, "item_weight");

			int itemNote = p.v.m.f(cursor, "item_note");

			int itemImage = p.v.m.f(cursor, "item_image");

			int isRemoved = p.v.m.f(cursor, "removed");

			int isPacked = p.v.m.f(cursor, "is_packed");

			int bagId = p.v.m.f(cursor, "bag_id");

			int isArchived = p.v.m.f(cursor, "archived");


			items = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				int listId = cursor.getInt(listIdIndex);

				int itemId = cursor.getInt(itemIdIndex);

				String itemName = cursor.getString(itemNameIndex);

				int categoryId = cursor.getInt(categoryIdIndex);

				int quantity = cursor.getInt(quantityIndex);

				// isNull is checked first because getInt cannot distinguish NULL from 0. A missing
				// weight stays null.
				Integer weight = cursor.isNull(itemWeight) ? null : Integer.valueOf(cursor.getInt(itemWeight));

				String note = cursor.getString(itemNote);
				String image = cursor.getString(itemImage);
				// Boolean columns are stored as integers, and any nonzero value is true.
				boolean removed = cursor.getInt(isRemoved) != 0;

				boolean packed = cursor.getInt(isPacked) != 0;

				int bag = cursor.getInt(bagId);
				boolean archived = cursor.getInt(isArchived) != 0;
				// The argument order differs from the read order: listId comes after image, and
				// packed before removed. Same-typed swaps would not be caught.
				items.add(new ItemOnList(itemId, itemName, categoryId, quantity, weight, note, image, listId, bag, packed, removed, archived));
			}
		} finally {
			cursor.close();

		}

		return items;
	}
}
