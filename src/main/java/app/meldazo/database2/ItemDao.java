/*
 * Reads and writes rows of items_table through Room. The constructor builds the insert, delete,
 * update and delete-by-id statements once, and each write method wraps its statement in a
 * transaction on the shared database. Read methods acquire a pooled RoomSQLiteQuery, bind the id,
 * read through a cursor, and then close the cursor and release the query in a finally block.
 * getInventoryItems instead hands its query to a callable whose LiveData re-runs it when
 * items_table changes. Methods that call assertNotMainThread must run off the main thread.
 */
package app.meldazo.database2;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ItemDao implements Selectable {
	public final androidx.room.RoomDatabase database;
	/** The same database under the name the template screen's queries read. */
	public final androidx.room.RoomDatabase db;
	
	public final androidx.room.EntityInsertionAdapter<ListItem> insertAdapter;
	
	public final androidx.room.EntityDeletionOrUpdateAdapter<ListItem> deleteAdapter;
	
	public final androidx.room.EntityDeletionOrUpdateAdapter<ListItem> updateAdapter;
	
	public final androidx.room.SharedSQLiteStatement deleteByIdStatement;
	
	public ItemDao(androidx.room.RoomDatabase database) {
		this.database = database;
		this.db = database;
		// nullif(?, 0) turns an itemId of 0 into NULL so that SQLite assigns a new rowid, while
		// any other id replaces the existing row because of OR REPLACE. For example, itemId 0
		// inserts a new row and itemId 7 overwrites row 7.
		this.insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `items_table` (`itemId`,`item_name`,`category_id`,`item_weight`,`item_note`,`item_image`,`exclude_from_inventory`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}
			
			@Override
			public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
				ListItem item = (ListItem) o;
				statement.bindLong(1, item.itemId);
				if (item.itemName == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, item.itemName);
				}
				statement.bindLong(3, item.itemCategory);
				// A null weight is stored as SQL NULL, and getItem reads it back as null rather
				// than 0.
				if (item.itemWeight == null) {
					statement.bindNull(4);
				} else {
					statement.bindLong(4, item.itemWeight.intValue());
				}
				if (item.itemNote == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, item.itemNote);
				}
				if (item.itemImage == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, item.itemImage);
				}
				// The boolean is stored as 1 or 0, and readers treat any non-zero value as true.
				statement.bindLong(7, item.excludeFromInventory ? 1 : 0);
			}
		};
		// The delete matches on itemId alone, so only the id of the passed item matters.
		this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM `items_table` WHERE `itemId` = ?";
			}
			
			@Override
			public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
				statement.bindLong(1, ((ListItem) o).itemId);
			}
		};
		// The id is bound twice: position 1 sets itemId and position 8 selects the row, so the id
		// stays the same. If no row matches, nothing changes, and OR ABORT aborts the statement on
		// a constraint violation.
		this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `items_table` SET `itemId` = ?,`item_name` = ?,`category_id` = ?,`item_weight` = ?,`item_note` = ?,`item_image` = ?,`exclude_from_inventory` = ? WHERE `itemId` = ?";
			}
			
			@Override
			public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
				ListItem item = (ListItem) o;
				statement.bindLong(1, item.itemId);
				if (item.itemName == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, item.itemName);
				}
				statement.bindLong(3, item.itemCategory);
				if (item.itemWeight == null) {
					statement.bindNull(4);
				} else {
					statement.bindLong(4, item.itemWeight.intValue());
				}
				if (item.itemNote == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, item.itemNote);
				}
				if (item.itemImage == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, item.itemImage);
				}
				statement.bindLong(7, item.excludeFromInventory ? 1 : 0);
				statement.bindLong(8, item.itemId);
			}
		};
		// A shared statement reused across calls; every acquire must be paired with a release, as
		// deleteById does.
		this.deleteByIdStatement = new androidx.room.SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM items_table WHERE itemId = ?";
			}
		};
	}
	
	public void deleteItem(ListItem item) {
		this.database.assertNotMainThread();
		this.database.beginTransaction();
		try {
			// handle binds the item's id into the delete; the transaction commits only after
			// setTransactionSuccessful, otherwise endTransaction rolls it back.
			this.deleteAdapter.handle(item);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}
	
	/**
	 * Returns the number of rows removed, which is 0 when no item has the id. The statement is
	 * released after the transaction ends, even if execution throws.
	 */
	public int deleteById(int _Id) {
		this.database.assertNotMainThread();
		androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
		statement.bindLong(1, _Id);
		this.database.beginTransaction();
		try {
			int deleted = statement.executeUpdateDelete();
			this.database.setTransactionSuccessful();
			return deleted;
		} finally {
			this.database.endTransaction();
			// Release the shared statement for reuse
			androidx.room.SharedSQLiteStatement shared = this.deleteByIdStatement;
			shared.release(statement);
		}
	}
	
	/**
	 * Returns null both when no item has the id and when its image column is NULL.
	 */
	public String getItemImage(int _ItemId) {
		androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT item_image FROM items_table WHERE itemId = ?", 1);
		acquire.bindLong(1, _ItemId);
		this.database.assertNotMainThread();
		Cursor cursor = DBUtil.query(this.database, acquire, false, null);
		try {
			String image = cursor.moveToFirst() ? cursor.getString(0) : null;
			return image;
		} finally {
			cursor.close();
			acquire.release();
		}
	}
	
	/**
	 * Maps the matching row by column name into a ListItem, or returns null when no row matches; a
	 * NULL weight stays null.
	 */
	public ListItem getItem(int _ItemId) {
		androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM items_table WHERE itemId = ?", 1);
		query.bindLong(1, _ItemId);
		this.database.assertNotMainThread();
		Cursor cursor = DBUtil.query(this.database, query, false, null);
		try {
			int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
			int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
			int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_weight");
			int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_note");
			int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_image");
			int excludeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exclude_from_inventory");
			ListItem listItem = null;
			if (cursor.moveToFirst()) {
				int anItemId = cursor.getInt(itemIdIndex);
				String anItemName = cursor.getString(nameIndex);
				int aCatId = cursor.getInt(categoryIndex);
				Integer aWeight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
				String anItemNote = cursor.getString(noteIndex);
				String anItemImage = cursor.getString(imageIndex);
				// Any non-zero stored value counts as excluded.
				boolean excludeFromInventory = true;
				if (cursor.getInt(excludeIndex) == 0) {
					excludeFromInventory = false;
				}
				listItem = new ListItem(anItemId, anItemName, aCatId, aWeight, anItemNote, anItemImage, excludeFromInventory);
			}
			return listItem;
		} finally {
			cursor.close();
			query.release();
		}
	}
	
	/**
	 * A missing item reads as not excluded, the same as a stored 0.
	 */
	public boolean isExcludedFromInventory(int _ItemId) {
		androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT exclude_from_inventory FROM items_table WHERE itemId = ?", 1);
		query.bindLong(1, _ItemId);
		this.database.assertNotMainThread();
		Cursor cursor = DBUtil.query(this.database, query, false, null);
		try {
			boolean excluded = false;
			if (cursor.moveToFirst()) {
				if (cursor.getInt(0) != 0) {
					excluded = true;
				}
			}
			boolean result = excluded;
			return result;
		} finally {
			cursor.close();
			query.release();
		}
	}
	
	/**
	 * Returns the rowid of the inserted or replaced row; with itemId 0 this is the newly assigned
	 * id.
	 */
	public long insertItem(ListItem item) {
		this.database.assertNotMainThread();
		this.database.beginTransaction();
		try {
			long rowId = this.insertAdapter.insertAndReturnId(item);
			this.database.setTransactionSuccessful();
			return rowId;
		} finally {
			this.database.endTransaction();
		}
	}
	
	public void updateItem(ListItem item) {
		this.database.assertNotMainThread();
		this.database.beginTransaction();
		try {
			this.updateAdapter.handle(item);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	/** The items with a stored image. */
	public java.util.List<ListItem> queryItemsWithImages() {
		// All ids are collected and the cursor is closed before each item is loaded through
		// getItem. Only one cursor is open at a time, but each item costs one more query.
		androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT itemId FROM items_table WHERE item_image IS NOT NULL", 0);
		Cursor cursor = DBUtil.query(this.database, query, false, null);
		java.util.List<Integer> ids = new java.util.ArrayList<>();
		try {
			while (cursor.moveToNext()) {
				ids.add(cursor.getInt(0));
			}
		} finally {
			cursor.close();
			query.release();
		}
		java.util.List<ListItem> items = new java.util.ArrayList<>(ids.size());
		for (int id : ids) {
			items.add(getItem(id));
		}
		return items;
	}

	/** How many items (of the inventory, lists and templates alike) are in the category. */
	public int countItemsInCategory(int categoryId) {
		return ItemListJoinDaoImpl.queryInt(this.database, "SELECT COUNT(*) FROM items_table WHERE category_id = ?", categoryId);
	}

	public boolean itemsExist(int categoryId) {
		// EXISTS yields 1 or 0, so this is true once any row of the category is found, without
		// counting the rest.
		return ItemListJoinDaoImpl.queryInt(this.database, "SELECT EXISTS(SELECT 1 FROM items_table WHERE category_id = ?)", categoryId) != 0;
	}

	/**
	 * The inventory items of a category (those not excluded from the inventory), by name or
	 * heaviest first; selectedBagId is the bag that items added from the inventory go into.
	 */
	@SuppressWarnings("unchecked")
	public androidx.lifecycle.LiveData<java.util.List<ItemForInventory>> getInventoryItems(int categoryId, Integer selectedBagId, boolean byWeight) {
		// Placeholder 1 is selectedBagId and placeholder 2 is the category, following their order
		// in the SQL. The ORDER BY is fixed when the SQL is built, so the sort cannot change for
		// this LiveData, and names sort without regard to case.
		androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
				"SELECT itemId, item_name, category_id, item_weight, item_note, item_image, 0 AS addingToList,"
				+ " ? AS selectedBagId FROM items_table WHERE category_id = ? AND exclude_from_inventory = 0"
				+ (byWeight ? " ORDER BY item_weight DESC" : " ORDER BY item_name COLLATE NOCASE ASC"), 2);
		// A null bag is bound as SQL NULL, which the row mapper turns back into a null
		// selectedBagId.
		if (selectedBagId == null) query.bindNull(1); else query.bindLong(1, selectedBagId);
		query.bindLong(2, categoryId);
		// Both callables map the same columns. The query is not released here because the callable
		// keeps it for every re-run.
		java.util.concurrent.Callable callable = byWeight ? new ItemListReader(this, query) : new ItemListFetcher(this, query);
		// Re-runs the callable whenever items_table is invalidated; false means the query is not
		// run inside a transaction.
		return database.getInvalidationTracker().createLiveData(new String[]{"items_table"}, false, callable);
	}
}
