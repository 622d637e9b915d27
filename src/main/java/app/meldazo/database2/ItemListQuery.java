package app.meldazo.database2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row to an Item. The query is released only in finalize, so call() may run more than
 * once on the same bound query.
 */
public class ItemListQuery implements Callable {
    public final ItemListJoinDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList<ItemOnList> items;
        try {
            int listIdIndex = p.v.m.f(cursor, "list_id");
            int itemIdIndex = p.v.m.f(cursor, "itemId");
            int itemNameIndex = p.v.m.f(cursor, "item_name");
            int categoryIdIndex = p.v.m.f(cursor, "category_id");
            int quantityIndex = p.v.m.f(cursor, "item_quantity");
            int weightIndex = p.v.m.f(cursor, "item_weight");
            int noteIndex = p.v.m.f(cursor, "item_note");
            int imageIndex = p.v.m.f(cursor, "item_image");
            int removedIndex = p.v.m.f(cursor, "removed");
            int isPackedIndex = p.v.m.f(cursor, "is_packed");
            int bagIdIndex = p.v.m.f(cursor, "bag_id");
            int archivedIndex = p.v.m.f(cursor, "archived");
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int listId = cursor.getInt(listIdIndex);
                int itemId = cursor.getInt(itemIdIndex);
                String itemName = cursor.getString(itemNameIndex);
                int categoryId = cursor.getInt(categoryIdIndex);
                int quantity = cursor.getInt(quantityIndex);
                // NULL is checked first because getInt would return 0 and lose the difference
                // between "no weight" and a weight of 0.
                Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
                String note = cursor.getString(noteIndex);
                String imageUri = cursor.getString(imageIndex);
                // Booleans are stored as integers, and any non-zero value means true.
                boolean removed = cursor.getInt(removedIndex) != 0;
                boolean isPacked = cursor.getInt(isPackedIndex) != 0;
                int bagId = cursor.getInt(bagIdIndex);
                boolean archived = cursor.getInt(archivedIndex) != 0;
                // The constructor order differs from the column order: listId comes after
                // imageUri, and isPacked before removed. Keep this call in step with Item's
                // constructor.
                items.add(new ItemOnList(itemId, itemName, categoryId, quantity, weight, note, imageUri, listId, bagId, isPacked, removed, archived));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public ItemListQuery(ItemListJoinDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
