/*
 * Runs a bound Room query over item and list-join columns and builds one ItemOnList per row, in
 * cursor order. All twelve columns must be present, or the lookup throws and the finally still
 * closes the cursor. The query stays bound for repeated calls and is released only in finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ListItemsForBagQuery implements Callable {
    public final ItemListJoinDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public ListItemsForBagQuery(ItemListJoinDaoImpl itemListJoinDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = itemListJoinDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int listIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
            int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int itemNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int quantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_quantity");
            int weightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_weight");
            int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_note");
            int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_image");
            int removedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "removed");
            int packedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_packed");
            int bagIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bag_id");
            int archivedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The arguments follow the ItemOnList constructor order, not the lookup order
                // above: the list and bag ids come after the image. Packed, removed and archived
                // are each true for any nonzero value, and a NULL weight becomes null.
                arrayList.add(new ItemOnList(cursor.getInt(itemIdColumn), cursor.getString(itemNameColumn), cursor.getInt(categoryIdColumn), cursor.getInt(quantityColumn), cursor.isNull(weightColumn) ? null : Integer.valueOf(cursor.getInt(weightColumn)), cursor.getString(noteColumn), cursor.getString(imageColumn), cursor.getInt(listIdColumn), cursor.getInt(bagIdColumn), cursor.getInt(packedColumn) != 0, cursor.getInt(removedColumn) != 0, cursor.getInt(archivedColumn) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
