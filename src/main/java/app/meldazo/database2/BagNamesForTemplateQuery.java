/*
 * Runs one prepared query against the DAO's database and turns each result row into a
 * CategoryOrBag built from its id and name columns, keeping the query's row order. Both columns
 * are looked up by name, so a query lacking either throws before any row is read. The cursor
 * closes in finally, even on failure. The query goes back to Room's pool only when this callable
 * is finalized, so one instance can be called again and again.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class BagNamesForTemplateQuery implements Callable<List<CategoryOrBag>> {
    public final androidx.room.RoomSQLiteQuery statement;
    public final BagDao database;

    public BagNamesForTemplateQuery(BagDao database, androidx.room.RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public List<CategoryOrBag> call() {
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false, null);

        List<CategoryOrBag> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            List<CategoryOrBag> itemList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String name = cursor.getString(nameIndex);
                itemList.add(new CategoryOrBag(id, name));
            }

            list = itemList;
        } finally {
            cursor.close();
        }

        return list;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}
