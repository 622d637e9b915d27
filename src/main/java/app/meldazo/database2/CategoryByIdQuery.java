/*
 * Runs a bound Room query and turns its first row into a SelectedCategory, or returns null when
 * the query yields no row. Later rows are ignored. The query is kept for repeated calls and
 * released in finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class CategoryByIdQuery implements Callable {
    public final SelectionDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public CategoryByIdQuery(SelectionDao selectionDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = selectionDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            Keyed selectedCategory = null;
            if (cursor.moveToFirst()) {
                SelectedCategory found = new SelectedCategory(cursor.getInt(categoryIdColumn));
                // type takes the row's id column, which is separate from the category id passed to
                // the constructor.
                found.type = cursor.getInt(idColumn);
                selectedCategory = found;
            }
            return selectedCategory;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
