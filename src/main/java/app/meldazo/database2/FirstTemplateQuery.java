/*
 * Runs a bound Room query and builds a CurrentTemplate from the first row's template_id, returning
 * null when nothing matches. Extra rows are ignored, each call closes its cursor, and finalize
 * releases the query.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class FirstTemplateQuery implements Callable {
    public final SelectionDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public FirstTemplateQuery(SelectionDao selectionDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = selectionDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int templateIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "template_id");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            Keyed currentTemplate = null;
            if (cursor.moveToFirst()) {
                CurrentTemplate found = new CurrentTemplate(cursor.getInt(templateIdColumn));
                // type is filled from the id column, apart from the template id given to the
                // constructor.
                found.type = cursor.getInt(idColumn);
                currentTemplate = found;
            }
            return currentTemplate;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
