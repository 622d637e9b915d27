/*
 * Runs a bound query on the ItemTemplateDao's database and yields the first column of the first
 * row as an Integer. No row and a NULL value both produce null, and a stored 0 stays 0.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public class NullableIntQueryG implements Callable<Integer> {
    public final androidx.room.RoomSQLiteQuery query;
    public final ItemTemplateDao dao;

    public NullableIntQueryG(ItemTemplateDao dao, androidx.room.RoomSQLiteQuery query){
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Integer call() {
        Integer result = null;
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Rows after the first are ignored. If the cursor is empty, result keeps its initial
            // null.
            if (_cursor.moveToFirst()){
                final Integer _tmp;
                if (_cursor.isNull(0)){
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                } result = _tmp;
            }
        } finally {
            _cursor.close();
        }
        return result;
    }

    @Override
    public void finalize() {
        query.release();
    }
}
