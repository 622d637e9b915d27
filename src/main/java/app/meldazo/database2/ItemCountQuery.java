package app.meldazo.database2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/** Reads a single count (the first column of the first row) from the items DAO's database; null without a row. */
public class ItemCountQuery implements Callable<Integer> {
    public final ItemDao itemDao;
    public final RoomSQLiteQuery query;

    public ItemCountQuery(ItemDao itemDao, RoomSQLiteQuery query) {
        this.itemDao = itemDao;
        this.query = query;
    }

    @Override
    public Integer call() {
        Cursor cursor = DBUtil.query(itemDao.database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
