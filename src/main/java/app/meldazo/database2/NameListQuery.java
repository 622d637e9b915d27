/*
 * Runs a bound Room query and returns a list with one CategoryOrBag per row, built from the id and
 * name columns. The cursor is closed after each call, and the query itself is released only in
 * finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class NameListQuery implements Callable {
    public final BagDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public NameListQuery(BagDao bagDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = bagDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // No rows give an empty list of capacity zero.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new CategoryOrBag(cursor.getInt(idColumn), cursor.getString(nameColumn)));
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
