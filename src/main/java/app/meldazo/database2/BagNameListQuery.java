/*
 * Runs a bound Room query and maps each result row to a CategoryOrBag made from its id and name,
 * keeping cursor order. The query stays bound between calls and is released only when finalize
 * runs.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class BagNameListQuery implements Callable {
    public final BagDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public BagNameListQuery(BagDao bagDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = bagDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // The list is sized from the row count, so zero rows give an empty list, never null.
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
