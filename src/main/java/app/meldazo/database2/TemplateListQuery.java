/*
 * Runs a given Room query against the template DAO's database and maps each row to a
 * TemplateForAdapter built from its id, name, description, image and addingToList columns. The
 * query object stays bound for repeated calls and is released only when this callable is
 * finalized.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class TemplateListQuery implements Callable<List<TemplateForAdapter>> {
  public final TemplateDao templateDao;

  public final androidx.room.RoomSQLiteQuery __sql;

  public TemplateListQuery(TemplateDao templateDao, final androidx.room.RoomSQLiteQuery sql) {
    this.templateDao = templateDao;
    this.__sql = sql;
  }

  @Override
  public void finalize() {
    __sql.release();
  }

  @Override
  public List<TemplateForAdapter> call() {
    final Cursor _cursor = DBUtil.query(templateDao.database, __sql, false, null);
    try {
      // All five column positions are looked up by name before the loop; if the result lacks one,
      // the lookup throws and no rows are read.
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_name");
      final int _cursorIndexOfTemplateDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAddingToList = CursorUtil.getColumnIndexOrThrow(_cursor, "addingToList");
      // The list is sized to the row count; no rows gives an empty list.
      final List<TemplateForAdapter> _result = new ArrayList<TemplateForAdapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemplateForAdapter _item;
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        final String _tmpTemplateDescription;
        _tmpTemplateDescription = _cursor.getString(_cursorIndexOfTemplateDescription);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final boolean _tmpAddingToList;
        final int _tmp;
        // addingToList is read as an int, and any nonzero value means true, so 1 and 2 both map to
        // true and 0 to false.
        _tmp = _cursor.getInt(_cursorIndexOfAddingToList);
        _tmpAddingToList = _tmp != 0;
        _item = new TemplateForAdapter(_tmpTemplateId,_tmpTemplateName,_tmpTemplateDescription,_tmpImage,_tmpAddingToList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
