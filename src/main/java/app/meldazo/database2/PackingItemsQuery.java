/*
 * Executes a prepared Room query on the item/list join DAO's database and builds one
 * ItemForInventory per row, returning an ArrayList in cursor order. Column indexes are looked up
 * by name once, so an absent column fails before the loop starts. Columns that may be NULL are
 * checked with isNull and turned into null wrappers instead of zero. The cursor is closed on every
 * exit, and the query is released only at finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class PackingItemsQuery implements Callable {
   public final ItemListJoinDaoImpl any;
   public final androidx.room.RoomSQLiteQuery statement;

   public PackingItemsQuery(ItemListJoinDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      super();
      this.any = dao;
      this.statement = statement;
   }

   public Object call() {
      Cursor cursor = DBUtil.query(this.any.database, this.statement, false, null);

      ArrayList list;
         try {
              int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
              int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
              int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
              int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_weight");
              int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_image");
              int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_note");
              int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
              int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_quantity");
              int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_id");
              int packedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_packed");
              int addingToListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addingToList");
              int selectedBagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedBagId");
              // Capacity matches the row count; no rows give an empty list, not null.
              list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                 int itemId = cursor.getInt(itemIdIndex);
                 int categoryId = cursor.getInt(categoryIdIndex);
                 String name = cursor.getString(nameIndex);
                 // Without the isNull test a NULL weight would be indistinguishable from a real
                 // zero weight.
                 Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));

                 String image = cursor.getString(imageIndex);
                 String note = cursor.getString(noteIndex);
                 Integer listId = cursor.isNull(listIdIndex) ? null : Integer.valueOf(cursor.getInt(listIdIndex));

                 Integer quantity = cursor.isNull(quantityIndex) ? null : Integer.valueOf(cursor.getInt(quantityIndex));

                 Integer bagId = cursor.isNull(bagIdIndex) ? null : Integer.valueOf(cursor.getInt(bagIdIndex));

                 Integer packedValue = cursor.isNull(packedIndex) ? null : Integer.valueOf(cursor.getInt(packedIndex));

                 // Three outcomes: a NULL is_packed stays null, 0 gives false, and any other value
                 // gives true.
                 Boolean packed = packedValue == null ? null : Boolean.valueOf((packedValue.intValue()) != 0);

                 // Unlike the other flags, addingToList never becomes null; a non-zero value means
                 // true.
                 boolean addingToList = cursor.getInt(addingToListIndex) != 0;
                 Integer selectedBagId = cursor.isNull(selectedBagIdIndex) ? null : Integer.valueOf(cursor.getInt(selectedBagIdIndex));

                 // The argument order follows the constructor rather than the column order: name
                 // precedes categoryId, quantity precedes weight, and note precedes image.
                 list.add(new ItemForInventory(itemId, name, categoryId, quantity, weight, note, image, listId, bagId, packed, addingToList, selectedBagId));
            }

         } finally {
            cursor.close();
         }

      return list;
   }

   /**
    * The query stays held until this object is finalized.
    */
   public void finalize() {
      this.statement.release();
   }
}
