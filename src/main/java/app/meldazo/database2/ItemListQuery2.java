/*
 * Turns every row of a bound Room query into an ItemOnList and returns them as a list in cursor
 * order. The query runs on the database field of the ItemListJoinDaoImpl it was built with. Each
 * call opens its own cursor and closes it before returning. The query object is released only when
 * this callable is finalized, so it stays bound across calls.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ItemListQuery2 implements Callable<List<ItemOnList>> {
    public final androidx.room.RoomSQLiteQuery query;
    public final ItemListJoinDaoImpl itemDao;

    public ItemListQuery2(ItemListJoinDaoImpl itemDao, androidx.room.RoomSQLiteQuery query) {
        this.itemDao = itemDao;
        this.query = query;
    }

    @Override
    public List<ItemOnList> call() {
        // The false argument asks for no cursor copy, and null passes no cancellation signal, so
        // the cursor reads straight from the database.
        final Cursor _cursor = DBUtil.query(itemDao.database, query, false, null);
        try {
            // Column positions are resolved by name once, before any row is read. If the query's
            // projection lacks any of these twelve names, getColumnIndexOrThrow throws here and no
            // list is returned.
            final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
            final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
            final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            // getCount sizes the list up front, so one row adds one element without regrowth.
            final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ItemOnList _item;
                final int _tmpListId;
                _tmpListId = _cursor.getInt(_cursorIndexOfListId);
                final int _tmpItemId;
                _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                // Weight is the only numeric field kept nullable. The isNull check preserves SQL
                // NULL as null, because getInt on a NULL would read as 0 and could not be told
                // apart from a stored zero.
                final Integer _tmpWeight;
                if (_cursor.isNull(_cursorIndexOfWeight)) {
                    _tmpWeight = null;
                } else {
                    _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                }
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final boolean _tmpRemoved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRemoved);
                // Flags are stored as integers, and any nonzero value reads as true. For example,
                // 1 gives true and 0 gives false; the same rule applies to is_packed and archived
                // below.
                _tmpRemoved = _tmp != 0;
                final boolean _tmpIsPacked;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
                _tmpIsPacked = _tmp_1 != 0;
                final int _tmpBagId;
                _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
                final boolean _tmpArchived;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_2 != 0;
                // The constructor order differs from the order the columns are read in: list id
                // and bag id come after the image, and removed comes after is_packed. Keep these
                // two orders in step if either changes.
                _item = new ItemOnList(_tmpItemId, _tmpName, _tmpCategoryId, _tmpQuantity, _tmpWeight, _tmpDescription, _tmpImage, _tmpListId, _tmpBagId, _tmpIsPacked, _tmpRemoved, _tmpArchived);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even when a column lookup or the constructor throws. The query
            // itself is not released here.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Hands the bound query back only when the callable is collected, because every call
        // reuses it.
        query.release();
    }
}
