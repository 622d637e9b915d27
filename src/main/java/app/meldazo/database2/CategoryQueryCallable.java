/*
 * Runs a prepared Room query against the category DAO's database and turns each row into a
 * Category built from its id, name and colour columns. call opens the cursor, reads the three
 * column indexes once, walks the rows in order and closes the cursor in a finally block; the query
 * is released only when this callable is finalized.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class CategoryQueryCallable implements Callable<List<Category>> {
	public final androidx.room.RoomSQLiteQuery query;

	@Override
	public void finalize() {
		query.release();
	}

	public final CategoryDaoImpl dao;

	public CategoryQueryCallable(CategoryDaoImpl categoryDao, androidx.room.RoomSQLiteQuery query) {
		this.dao = categoryDao;
		this.query = query;
	}

	@Override
	public List<Category> call() {

		Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

		ArrayList categories;
		try {
			// A missing column throws here, before any row is read, and the finally block still
			// closes the cursor.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
			int colourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_colour");

			// Sized to the row count; an empty result gives an empty list.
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
