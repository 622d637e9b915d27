/*
 * Runs a bound Room query against the template DAO's database each time call() is invoked and
 * builds one TemplateForAdapter per row. The query object is kept across calls and released only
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
 * Maps each row of the given query to a TemplateForAdapter. The query must return columns named
 * templateId, template_name, description, image and addingToList.
 */
public class AddableTemplateListQuery implements Callable<List<TemplateForAdapter>> {
    public final androidx.room.RoomSQLiteQuery query;
    public final TemplateDao templateDao;

    public AddableTemplateListQuery(TemplateDao templateDao, androidx.room.RoomSQLiteQuery query){
        this.templateDao = templateDao;
        this.query = query;
    }

    @Override
    public List<TemplateForAdapter> call() {
        // false tells DBUtil not to copy the cursor into memory, and null gives no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(templateDao.database, query, false, null);
        try {
            // A missing column name throws IllegalArgumentException before any row is read; the
            // finally block still closes the cursor.
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfAddingToList = CursorUtil.getColumnIndexOrThrow(_cursor, "addingToList");
            // An empty result gives an empty list, never null.
            final List<TemplateForAdapter> _result = new ArrayList<TemplateForAdapter>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TemplateForAdapter _item;
                final int _tmpTemplateId;
                // getInt returns 0 for an SQL NULL, and getString returns null, so a null name,
                // description or image reaches TemplateForAdapter as null.
                _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
                final String _tmpTemplateName;
                _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
                final String _tmpTemplateDescription;
                _tmpTemplateDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final boolean _tmpAddingToList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAddingToList);
                // Any nonzero addingToList reads as true.
                _tmpAddingToList = _tmp != 0;
                _item = new TemplateForAdapter(_tmpTemplateId,_tmpTemplateName,_tmpTemplateDescription,_tmpImage,_tmpAddingToList);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Because the query goes back to Room's shared pool only here, call() can run again with
        // the same bound arguments.
        query.release();
    }
}
