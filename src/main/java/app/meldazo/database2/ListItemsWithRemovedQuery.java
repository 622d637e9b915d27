package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ListItemsWithRemovedQuery implements Callable {
   public final ItemListJoinDaoImpl any;
   public final androidx.room.RoomSQLiteQuery statement;

   public ListItemsWithRemovedQuery(ItemListJoinDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      super();
      this.any = dao;
      this.statement = statement;
   }

   /**
    * Maps each row to an ItemOnList; no rows gives an empty list, never null.
    */
   public Object call() {
      Cursor cursor = p.x.q.b.c(this.any.database, this.statement, false, null);

        ArrayList list;
         try {
              int listIdIndex = p.v.m.f(cursor, "list_id");
              int itemIdIndex = p.v.m.f(cursor, "itemId");
              int nameIndex = p.v.m.f(cursor, "item_name");
              int categoryIdIndex = p.v.m.f(cursor, "category_id");
              int quantityIndex = p.v.m.f(cursor, "item_quantity");
              int weightIndex = p.v.m.f(cursor, "item_weight");
              int noteIndex = p.v.m.f(cursor, "item_note");
              int imageIndex = p.v.m.f(cursor, "item_image");
              int removedIndex = p.v.m.f(cursor, "removed");
              int packedIndex = p.v.m.f(cursor, "is_packed");
              int bagIdIndex = p.v.m.f(cursor, "bag_id");
              int archivedIndex = p.v.m.f(cursor, "archived");
              list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                 int listId = cursor.getInt(listIdIndex);
                 int itemId = cursor.getInt(itemIdIndex);
                 String name = cursor.getString(nameIndex);
                 int categoryId = cursor.getInt(categoryIdIndex);
                 // Quantity and bag id are plain ints here, so a NULL in either cannot come back
                 // as null.
                 int quantity = cursor.getInt(quantityIndex);
                 // Weight is the only nullable value in this mapping.
                 Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));

                 String note = cursor.getString(noteIndex);
                 String image = cursor.getString(imageIndex);
                 // For removed, packed and archived, zero is false and any other value is true.
                 boolean removed = cursor.getInt(removedIndex) != 0;
                 boolean packed = cursor.getInt(packedIndex) != 0;
                 int bagId = cursor.getInt(bagIdIndex);
                 boolean archived = cursor.getInt(archivedIndex) != 0;
                 // Argument order differs from column order: listId is read first but passed
                 // eighth.
                 list.add(new ItemOnList(itemId, name, categoryId, quantity, weight, note, image, listId, bagId, packed, removed, archived));
            }

         } finally {
               // Closes the cursor even if a read throws.
               cursor.close();
         }

      return list;
   }

   public void finalize() {
      this.statement.release();
   }
}
