package app.meldazo.database2;

import android.database.Cursor;

/**
 * Every write runs its statement between database.c() and database.g(). l() is called only after
 * the statement returns, and g() sits in finally so it also runs on failure.
 */
public final class ItemDao implements Selectable {
	public final p.x.i database;
	
	public final p.x.c<ListItem> insertAdapter;
	
	public final p.x.b<ListItem> deleteAdapter;
	
	public final p.x.b<ListItem> updateAdapter;
	
	public final p.x.n_2 deleteByIdStatement;
	
	public ItemDao(p.x.i database) {
		this.database = database;
		this.insertAdapter = new p.x.c(database) {
			@Override
			public String b() {
				// nullif(?, 0) stores an itemId of 0 as NULL rather than 0. A nonzero id that
				// clashes with an existing row replaces it because of OR REPLACE.
				return "INSERT OR REPLACE INTO `items_table` (`itemId`,`item_name`,`category_id`,`item_weight`,`item_note`,`item_image`,`exclude_from_inventory`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}
			
			@Override
			public void d(p.z.a.f.f statement, Object o) {
				ListItem item = (ListItem) o;
				// Parameter positions follow the column list: 1 is itemId through 7 for
				// exclude_from_inventory.
				statement.e.bindLong(1, item.itemId);
				if (item.itemName == null) {
					statement.e.bindNull(2);
				} else {
					statement.e.bindString(2, item.itemName);
				}
				statement.e.bindLong(3, item.itemCategory);
				// A null weight is bound as NULL, so it stays distinct from a weight of 0.
				if (item.itemWeight == null) {
					statement.e.bindNull(4);
				} else {
					statement.e.bindLong(4, item.itemWeight.intValue());
				}
				if (item.itemNote == null) {
					statement.e.bindNull(5);
				} else {
					statement.e.bindString(5, item.itemNote);
				}
				if (item.itemImage == null) {
					statement.e.bindNull(6);
				} else {
					statement.e.bindString(6, item.itemImage);
				}
				// true is stored as 1 and false as 0; readers treat any nonzero value as true.
				statement.e.bindLong(7, item.excludeFromInventory ? 1 : 0);
			}
		};
		this.deleteAdapter = new p.x.b(database) {
			@Override
			public String b() {
				return "DELETE FROM `items_table` WHERE `itemId` = ?";
			}
			
			@Override
			public void d(p.z.a.f.f statement, Object o) {
				statement.e.bindLong(1, ((ListItem) o).itemId);
			}
		};
		this.updateAdapter = new p.x.b(database) {
			@Override
			public String b() {
				// itemId is bound to both SET (1) and WHERE (8) with the same value, so this
				// update never moves a row to another id.
				return "UPDATE OR ABORT `items_table` SET `itemId` = ?,`item_name` = ?,`category_id` = ?,`item_weight` = ?,`item_note` = ?,`item_image` = ?,`exclude_from_inventory` = ? WHERE `itemId` = ?";
			}
			
			@Override
			public void d(p.z.a.f.f statement, Object o) {
				ListItem item = (ListItem) o;
				statement.e.bindLong(1, item.itemId);
				if (item.itemName == null) {
					statement.e.bindNull(2);
				} else {
					statement.e.bindString(2, item.itemName);
				}
				statement.e.bindLong(3, item.itemCategory);
				if (item.itemWeight == null) {
					statement.e.bindNull(4);
				} else {
					statement.e.bindLong(4, item.itemWeight.intValue());
				}
				if (item.itemNote == null) {
					statement.e.bindNull(5);
				} else {
					statement.e.bindString(5, item.itemNote);
				}
				if (item.itemImage == null) {
					statement.e.bindNull(6);
				} else {
					statement.e.bindString(6, item.itemImage);
				}
				statement.e.bindLong(7, item.excludeFromInventory ? 1 : 0);
				statement.e.bindLong(8, item.itemId);
			}
		};
		this.deleteByIdStatement = new p.x.n_2(database) {
			@Override
			public String b() {
				return "DELETE FROM items_table WHERE itemId = ?";
			}
		};
	}
	
	/**
	 * Deletes by the item's itemId alone; no other field of item is bound.
	 */
	public void deleteItem(ListItem item) {
		this.database.b();
		this.database.c();
		try {
			this.deleteAdapter.e(item);
			this.database.l();
		} finally {
			this.database.g();
		}
	}
	
	public int deleteById(int _Id) {
		this.database.b();
		// The statement is bound before c(). It belongs to deleteByIdStatement and is handed back
		// in finally whether or not a() throws.
		p.z.a.f.f statement = this.deleteByIdStatement.a();
		statement.e.bindLong(1, _Id);
		this.database.c();
		try {
			int deleted = statement.a();
			this.database.l();
			return deleted;
		} finally {
			this.database.g();
			// Release the shared statement for reuse
			p.x.n_2 shared = this.deleteByIdStatement;
			// Only the holder's own statement c has its flag cleared.
			if (statement == shared.c) {
				shared.a.set(false);
			}
		}
	}
	
	public String getItemImage(int _ItemId) {
		p.x.k acquire = p.x.k.j("SELECT item_image FROM items_table WHERE itemId = ?", 1);
		acquire.o(1, _ItemId);
		this.database.b();
		Cursor cursor = p.x.q.b.c(this.database, acquire, false, null);
		try {
			// A missing row and a NULL item_image both give null, so callers cannot tell them
			// apart.
			String image = cursor.moveToFirst() ? cursor.getString(0) : null;
			return image;
		} finally {
			cursor.close();
			acquire.z();
		}
	}
	
	public ListItem getItem(int _ItemId) {
		p.x.k query = p.x.k.j("SELECT * FROM items_table WHERE itemId = ?", 1);
		query.o(1, _ItemId);
		this.database.b();
		Cursor cursor = p.x.q.b.c(this.database, query, false, null);
		try {
			int itemIdIndex = p.v.m.f(cursor, "itemId");
			int nameIndex = p.v.m.f(cursor, "item_name");
			int categoryIndex = p.v.m.f(cursor, "category_id");
			int weightIndex = p.v.m.f(cursor, "item_weight");
			int noteIndex = p.v.m.f(cursor, "item_note");
			int imageIndex = p.v.m.f(cursor, "item_image");
			int excludeIndex = p.v.m.f(cursor, "exclude_from_inventory");
			// Stays null when no row has this itemId.
			ListItem listItem = null;
			if (cursor.moveToFirst()) {
				int anItemId = cursor.getInt(itemIdIndex);
				String anItemName = cursor.getString(nameIndex);
				int aCatId = cursor.getInt(categoryIndex);
				// A NULL weight stays null instead of being read as a number.
				Integer aWeight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
				String anItemNote = cursor.getString(noteIndex);
				String anItemImage = cursor.getString(imageIndex);
				// Any nonzero stored value counts as excluded.
				boolean excludeFromInventory = true;
				if (cursor.getInt(excludeIndex) == 0) {
					excludeFromInventory = false;
				}
				listItem = new ListItem(anItemId, anItemName, aCatId, aWeight, anItemNote, anItemImage, excludeFromInventory);
			}
			return listItem;
		} finally {
			cursor.close();
			query.z();
		}
	}
	
	public boolean isExcludedFromInventory(int _ItemId) {
		p.x.k query = p.x.k.j("SELECT exclude_from_inventory FROM items_table WHERE itemId = ?", 1);
		query.o(1, _ItemId);
		this.database.b();
		Cursor cursor = p.x.q.b.c(this.database, query, false, null);
		try {
			// An unknown itemId reads as not excluded.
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
			query.z();
		}
	}
	
	public long insertItem(ListItem item) {
		this.database.b();
		this.database.c();
		try {
			long rowId = this.insertAdapter.f(item);
			this.database.l();
			return rowId;
		} finally {
			this.database.g();
		}
	}
	
	public void updateItem(ListItem item) {
		this.database.b();
		this.database.c();
		try {
			this.updateAdapter.e(item);
			this.database.l();
		} finally {
			this.database.g();
		}
	}
}
