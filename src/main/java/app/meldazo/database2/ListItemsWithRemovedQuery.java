/*
 * Runs a prepared Room query through the item/list join DAO's database and maps each row into an
 * ItemOnList, returned as an ArrayList in cursor order. Unlike the inventory queries, listId,
 * quantity and bagId are read as plain ints, so they are never null. Only item_weight keeps a
 * possible null. The removed, is_packed and archived columns are int flags turned into booleans.
 * The cursor is always closed, and the query is released at finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ListItemsWithRemovedQuery implements Callable {
   public final ItemListJoinDaoImpl any;
   public final androidx.room.RoomSQLiteQuery statement;

   public ListItemsWithRemovedQuery(ItemListJoinDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      super();
      this.any = dao;
      this.statement = statement;
   }

   public Object call() {
      Cursor cursor = DBUtil.query(this.any.database, this.statement, false, null);

        ArrayList list;
         try {
              int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
              int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
              int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
              int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
              int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_quantity");
              int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_weight");
              int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_note");
              int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_image");
              int removedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "removed");
              int packedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_packed");
              int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_id");
              int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
              // Presized to the row count; an empty cursor yields an empty list.
              list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                 int listId = cursor.getInt(listIdIndex);
                 int itemId = cursor.getInt(itemIdIndex);
                 String name = cursor.getString(nameIndex);
                 int categoryId = cursor.getInt(categoryIdIndex);
                 // Read directly with getInt, so no null check is made and the item always
                 // receives an int.
                 int quantity = cursor.getInt(quantityIndex);
                 Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));

                 String note = cursor.getString(noteIndex);
                 String image = cursor.getString(imageIndex);
                 // Each flag maps 0 to false and any other value to true; for example, removed = 1
                 // gives true.
                 boolean removed = cursor.getInt(removedIndex) != 0;
                 boolean packed = cursor.getInt(packedIndex) != 0;
                 int bagId = cursor.getInt(bagIdIndex);
                 boolean archived = cursor.getInt(archivedIndex) != 0;
                 // list_id is read first but passed in eighth place, after image, since the
                 // constructor begins with itemId.
                 list.add(new ItemOnList(itemId, name, categoryId, quantity, weight, note, image, listId, bagId, packed, removed, archived));
            }

         } finally {
               cursor.close();
         }

      return list;
   }

   /**
    * Releasing only at finalization keeps the query usable for repeated call() runs until then.
    */
   public void finalize() {
      this.statement.release();
   }
}
