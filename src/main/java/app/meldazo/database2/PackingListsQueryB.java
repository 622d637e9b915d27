/*
 * Maps each row of a bound Room query on the DAO's __db to a PackingList and returns them as a
 * list in cursor order. Trip dates stored as millis become Calendar values through the DAO's
 * dateConverter. Each call opens and closes its own cursor, and the query is released only when
 * this object is finalized.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class PackingListsQueryB implements Callable<List<PackingList>> {
    public final androidx.room.RoomSQLiteQuery query;
    public final PackingListDaoImpl packingListDao;

    public PackingListsQueryB(PackingListDaoImpl packingListDao, androidx.room.RoomSQLiteQuery query){
        this.packingListDao = packingListDao;
        this.query = query;
    }

    @Override
    public List<PackingList> call() {
        final Cursor _cursor = DBUtil.query(packingListDao.__db, query, false, null);
        try {
            // Columns are found by name once per call; getColumnIndexOrThrow throws if the
            // projection lacks any of these seven.
            final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
            final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_name");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_start");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_end");
            // The description is taken from the image column and the colour from list_notes, the
            // same pairing the DAO uses when writing.
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "list_notes");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final List<PackingList> _result = new ArrayList<PackingList>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PackingList _item;
                final int _tmpListId;
                _tmpListId = _cursor.getInt(_cursorIndexOfListId);
                final String _tmpListName;
                _tmpListName = _cursor.getString(_cursorIndexOfListName);
                final Long _tmp;
                // A NULL start date stays null instead of becoming 0 millis. The end date below
                // follows the same rule.
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                }
                final Calendar _tmpStartDate;
                _tmpStartDate = packingListDao.dateConverter.toCalendar(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                final Calendar _tmpEndDate;
                _tmpEndDate = packingListDao.dateConverter.toCalendar(_tmp_1);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpColour;
                _tmpColour = _cursor.getString(_cursorIndexOfColour);
                final boolean _tmpArchived;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
                // archived becomes true for any nonzero value.
                _tmpArchived = _tmp_2 != 0;
                _item = new PackingList(_tmpListId, _tmpListName, _tmpStartDate, _tmpEndDate, _tmpDescription, _tmpColour, _tmpArchived);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed in finally, whether the mapping succeeds or throws.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The query is handed back when the callable is collected, because repeated calls share
        // it.
        query.release();
    }
}
