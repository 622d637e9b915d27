/*
 * Builds a list of CategoryOrBag from the id and name columns of every row that a prepared BagDao
 * query returns. The query is reused on each call until finalization releases it.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class CategoryListLoader implements Callable {
	
	public final androidx.room.RoomSQLiteQuery query;
	
	public final BagDao database;
	
	@Override
	public void finalize() {
		query.release();
	}
	
	public CategoryListLoader(BagDao bagDao, androidx.room.RoomSQLiteQuery query) {
		this.database = bagDao;
		this.query = query;
	}
	
	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(database.database, query, false, null);
		try {
			// Looking columns up by name lets the SQL order its columns freely, but a missing
			// column fails with an exception.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
			// No rows gives an empty list rather than null, and cursor order is kept.
			List<CategoryOrBag> list = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				int id = cursor.getInt(idIndex);
				String string = cursor.getString(nameIndex);
				list.add(new CategoryOrBag(id, string));
			}
			return list;
		} finally {
			cursor.close();
		}
	}
	
}
