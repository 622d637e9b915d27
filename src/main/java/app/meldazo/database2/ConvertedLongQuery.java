/*
 * Runs a given Room query against the __db database of PackingListDaoImpl, reads a nullable long
 * from the first column of the first row, and returns whatever the DAO's dateConverter.toCalendar
 * makes of it.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public class ConvertedLongQuery implements Callable<Object> {
  public final PackingListDaoImpl packingListDao;

  public final androidx.room.RoomSQLiteQuery __sql;

  public ConvertedLongQuery(PackingListDaoImpl packingListDao, final androidx.room.RoomSQLiteQuery sql) {
    this.packingListDao = packingListDao;
    this.__sql = sql;
  }

  @Override
  public void finalize() {
    __sql.release();
  }

  @Override
  public Object call() {
    final Cursor _cursor = DBUtil.query(packingListDao.__db, __sql, false, null);
    try {
      final Object _result;
      // With no row the converter is never called and null comes back; a row holding NULL still
      // reaches the converter, as a null Long.
      if(_cursor.moveToFirst()) {
        final Object _tmpReturnDate;
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _tmpReturnDate = packingListDao.dateConverter.toCalendar(_tmp);
        _result = _tmpReturnDate;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
