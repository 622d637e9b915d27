/*
 * Runs a bound Room query and turns its first row into a SelectedBag, or returns null when no row
 * comes back. Rows after the first are ignored. call can run more than once because the query is
 * released only in finalize, and each call closes its own cursor.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class BagByIdQuery implements Callable {
    public final SelectionDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public BagByIdQuery(SelectionDao selectionDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = selectionDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Both lookups throw if the result lacks the column, and the finally still closes the
            // cursor.
            int bagIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bag_id");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            Keyed selectedBag = null;
            if (cursor.moveToFirst()) {
                SelectedBag found = new SelectedBag(cursor.getInt(bagIdColumn));
                found.type = cursor.getInt(idColumn);
                selectedBag = found;
            }
            return selectedBag;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
