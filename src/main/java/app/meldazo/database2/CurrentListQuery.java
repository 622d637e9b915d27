/*
 * Reads the first row of a query returning list_id and id, turns list_id into a CurrentList and
 * copies id into its type field. It returns null when there are no rows. The query is kept across
 * calls and released only in finalize, so the Callable can be run more than once.
 */
package app.meldazo.database2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

public class CurrentListQuery implements Callable {
    public final SelectionDao dao;
    public final RoomSQLiteQuery query;

    @Override
    public Object call() {
        Keyed item = null;
        Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
            int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            if (cursor.moveToFirst()) {
                int listId = cursor.getInt(listIdIndex);
                item = new CurrentList(listId);
                // The id column is not a constructor argument, so it is set after construction to
                // match what SelectionDao's adapter wrote.
                item.type = cursor.getInt(idIndex);
            }
        } finally {
            cursor.close();
        }
        return item;
    }

    public CurrentListQuery(SelectionDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
