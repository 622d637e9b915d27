/*
 * Runs a given Room query against the bag DAO's database and turns every result row into a
 * PieChartItem built from its id, name, colour and weight columns. The query object stays bound
 * across calls and is released only when this callable is finalized.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ItemDetailsQuery implements Callable<List<PieChartItem>> {
  public final BagDao bagDao;

  public final androidx.room.RoomSQLiteQuery __sql;

  public ItemDetailsQuery(BagDao bagDao, final androidx.room.RoomSQLiteQuery sql) {
    this.bagDao = bagDao;
    this.__sql = sql;
  }

  @Override
  public void finalize() {
    __sql.release();
  }

  @Override
  public List<PieChartItem> call() {
    final Cursor _cursor = DBUtil.query(bagDao.database, __sql, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a result lacking any of the
      // four columns throws here, so no row is read with a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // The list is sized to the row count; no rows gives an empty list, never null.
      final List<PieChartItem> _result = new ArrayList<PieChartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PieChartItem _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColour;
        _tmpColour = _cursor.getString(_cursorIndexOfColour);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item = new PieChartItem(_tmpId,_tmpName,_tmpColour,_tmpWeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
