/*
 * Runs a prepared Room query on the template DAO's database and maps each row to an
 * ItemForTemplateAndInventory, returned as an ArrayList in cursor order. All column indexes are
 * resolved by name before reading, so a missing column throws up front. Nullable columns such as
 * weight, template_id, quantity, bag_id and selectedBagId become null wrappers instead of zero.
 * The cursor is closed on every path, and the query is released at finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class TemplateItemsQuery implements Callable {
   public final ItemTemplateDao any;
   public final androidx.room.RoomSQLiteQuery statement;

   public TemplateItemsQuery(ItemTemplateDao dao, androidx.room.RoomSQLiteQuery statement) {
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
              int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_note");
              int templateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "template_id");
              int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_quantity");
              int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_id");
              int excludeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exclude_from_inventory");
              int selectedBagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedBagId");
              // Presized to the row count; zero rows return an empty list.
              list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                 int itemId = cursor.getInt(itemIdIndex);
                 int categoryId = cursor.getInt(categoryIdIndex);
                 String name = cursor.getString(nameIndex);

                 Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));

                 String note = cursor.getString(noteIndex);
                 // A template item may have no template, so template_id is kept nullable rather
                 // than defaulting to 0.
                 Integer templateId = cursor.isNull(templateIdIndex) ? null : Integer.valueOf(cursor.getInt(templateIdIndex));

                 Integer quantity = cursor.isNull(quantityIndex) ? null : Integer.valueOf(cursor.getInt(quantityIndex));

                 Integer bagId = cursor.isNull(bagIdIndex) ? null : Integer.valueOf(cursor.getInt(bagIdIndex));

                 // exclude_from_inventory is read without a null check: 0 gives false and anything
                 // else gives true.
                 boolean excludeFromInventory = cursor.getInt(excludeIndex) != 0;
                 Integer selectedBagId = cursor.isNull(selectedBagIdIndex) ? null : Integer.valueOf(cursor.getInt(selectedBagIdIndex));

                 // Arguments follow constructor order, with name before categoryId and quantity
                 // before weight, unlike the column order read above.
                 list.add(new ItemForTemplateAndInventory(itemId, name, categoryId, quantity, weight, note, templateId, bagId, excludeFromInventory, selectedBagId));
            }

         } finally {
              cursor.close();
         }

      return list;
   }

   /**
    * The query is held until finalization, so the same object can run call() repeatedly on it.
    */
   public void finalize() {
      this.statement.release();
   }
}
