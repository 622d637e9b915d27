/*
 * Reads one yes/no value from the first column of the first row of a bound Room query. It returns
 * null when there is no row or the value is NULL. The query is released only in finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public class FirstBooleanQuery implements Callable {
    public final ItemListJoinDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public FirstBooleanQuery(ItemListJoinDaoImpl itemListJoinDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = itemListJoinDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            Boolean result = null;
            if (cursor.moveToFirst()) {
                Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                if (value != null) {
                    // Any nonzero value counts as true: 1 or 2 give TRUE, and 0 gives FALSE.
                    result = Boolean.valueOf(value.intValue() != 0);
                }
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
