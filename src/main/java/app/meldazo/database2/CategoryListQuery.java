/*
 * Runs a prepared Room query on the DAO's database and maps each row's id and name columns into a
 * CategoryOrBag. The rows come back as an ArrayList in cursor order. Being a Callable, it leaves
 * the choice of thread to whoever invokes it.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class CategoryListQuery implements Callable {
   public final CategoryDaoImpl any;
   public final androidx.room.RoomSQLiteQuery statement;

   public CategoryListQuery(CategoryDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      super();
      this.any = dao;
      this.statement = statement;
   }

   public Object call() {
      // getColumnIndexOrThrow throws if a column is absent, and the finally block still closes the
      // cursor in that case.
      Cursor cursor = DBUtil.query(this.any.database, this.statement, false, null);

      ArrayList list;
         try {
              int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
              int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
              // Presized to the row count; an empty result gives an empty list, not null.
              list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                 int id = cursor.getInt(idIndex);
                 String name = cursor.getString(nameIndex);
                 list.add(new CategoryOrBag(id, name));
            }
         } finally {
               cursor.close();
         }

      return list;
   }

   /**
    * The query is released only when this object is finalized, so call() can run against it any
    * number of times before then.
    */
   public void finalize() {
      this.statement.release();
   }
}
