/*
 * Reads one nullable integer from a bound query on the ItemListJoinDaoImpl's database: the first
 * column of the first row, or null when there is no row or the value is NULL.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public class NullableIntQueryB implements Callable<Integer> {
    public final androidx.room.RoomSQLiteQuery query;
    public final ItemListJoinDaoImpl dao;

    public NullableIntQueryB(ItemListJoinDaoImpl dao, androidx.room.RoomSQLiteQuery query){
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Integer call() {
        Integer result = null;
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            if (_cursor.moveToFirst()){
                final Integer _tmp;
                // isNull is checked before getInt because getInt would report a NULL as 0, and the
                // caller could not then tell a missing value from a stored zero.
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
