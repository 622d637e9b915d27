/*
 * Runs a bound Room query on the bag DAO's database and copies the id and name of each row into a
 * CategoryOrBag, closing the cursor in finally. The query is kept for repeated calls and released
 * in finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Maps rows to CategoryOrBag by the column names id and name, so the query must alias its columns
 * to exactly those names. An empty result gives an empty list.
 */
public class BagNamesForCategoryQuery implements Callable<List<CategoryOrBag>> {
    public final androidx.room.RoomSQLiteQuery query;
    public final BagDao nameListDao;

    public BagNamesForCategoryQuery(BagDao nameListDao, androidx.room.RoomSQLiteQuery query){
        this.nameListDao = nameListDao;
        this.query = query;
    }

    @Override
    public List<CategoryOrBag> call() {
        // With false and null, the cursor is not copied into memory and cannot be cancelled.
        final Cursor _cursor = DBUtil.query(nameListDao.database, query, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final List<CategoryOrBag> _result = new ArrayList<CategoryOrBag>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CategoryOrBag _item;
                final int _tmpId;
                // An SQL NULL id reads as 0, and a NULL name reads as null.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new CategoryOrBag(_tmpId,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
