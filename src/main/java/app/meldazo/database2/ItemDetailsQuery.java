package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the held query to a PieChartItem. Columns are located by name, so the query
 * must return id, name, colour and weight.
 */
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
    final Cursor _cursor = p.x.q.b.c(bagDao.database, __sql, false, null);
    try {
      final int _cursorIndexOfId = p.v.m.f(_cursor, "id");
      final int _cursorIndexOfName = p.v.m.f(_cursor, "name");
      final int _cursorIndexOfColour = p.v.m.f(_cursor, "colour");
      final int _cursorIndexOfWeight = p.v.m.f(_cursor, "weight");
      // The list is presized to the row count. With no rows the result is an empty list, never
      // null.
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
        // Weight is read as an int, so fractional stored values are not kept.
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
