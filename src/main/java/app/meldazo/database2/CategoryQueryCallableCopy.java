/*
 * Reads category rows from a prepared Room query into a list of Category objects, returned through
 * the raw Callable type as Object. The constructor stores the DAO, whose database the query runs
 * on, and the query; call opens, walks and closes a cursor, and finalize releases the query.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class CategoryQueryCallableCopy implements Callable {
	public final androidx.room.RoomSQLiteQuery query;

	@Override
	public void finalize() {
		this.query.release();
	}

	public final CategoryDaoImpl dao;

	public CategoryQueryCallableCopy(CategoryDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
		this.dao = dao;
		this.query = query;
	}

	@Override
	public Object call() {

		Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

		ArrayList categories;
		try {
			// Column lookups happen once, before the loop; a missing column throws and the cursor
			// is still closed in finally.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
			int colourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_colour");

			categories = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				int id = cursor.getInt(idIndex);
				String name = cursor.getString(nameIndex);
				String colour = cursor.getString(colourIndex);
				categories.add(new Category(id, name, colour));
			}
		} finally {
			cursor.close();
		}

		return categories;
	}
}
