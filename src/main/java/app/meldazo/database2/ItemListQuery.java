/*
 * Maps each row of the bound query into an ItemOnList and returns an ArrayList, which is empty
 * when no rows match. The query must return all twelve columns looked up below, or a lookup throws
 * before any row is read. It queries the database of the given ItemListJoinDaoImpl and releases
 * the query only in finalize, so the same query can be re-run across calls.
 */
package app.meldazo.database2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

public class ItemListQuery implements Callable {
    public final ItemListJoinDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList<ItemOnList> items;
        try {
            int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_quantity");
            int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_weight");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_note");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_image");
            int removedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "removed");
            int isPackedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_packed");
            int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_id");
            int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            // getCount sizes the list to the number of rows before the loop.
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int listId = cursor.getInt(listIdIndex);
                int itemId = cursor.getInt(itemIdIndex);
                String itemName = cursor.getString(itemNameIndex);
                int categoryId = cursor.getInt(categoryIdIndex);
                int quantity = cursor.getInt(quantityIndex);
                // A NULL weight stays null instead of being read as 0, so a missing weight is kept
                // apart from a weight of 0.
                Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
                String note = cursor.getString(noteIndex);
                String imageUri = cursor.getString(imageIndex);
                // These flags are stored as integers, and any non-zero value reads as true: 1 or 2
                // give true, 0 gives false.
                boolean removed = cursor.getInt(removedIndex) != 0;
                boolean isPacked = cursor.getInt(isPackedIndex) != 0;
                int bagId = cursor.getInt(bagIdIndex);
                boolean archived = cursor.getInt(archivedIndex) != 0;
                // The constructor order differs from the read order. listId, read first, is passed
                // eighth, and isPacked is passed before removed although it is read after it, so
                // changing either side must keep the two matched.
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
