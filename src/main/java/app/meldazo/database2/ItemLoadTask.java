/*
 * Wraps a prepared Room query so it can run as a Callable against the database held by a BagDao,
 * returning a List of PieChartItem.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Runs the query and maps each row's id, name, colour and weight to a {@link PieChartItem}.
 */
public class ItemLoadTask implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final BagDao database;

    public ItemLoadTask(BagDao bagDatabase, androidx.room.RoomSQLiteQuery query) {
        this.database = bagDatabase;
        this.query = query;
    }

    @Override
    public Object call() {
        // The false argument tells DBUtil not to copy the cursor into memory first, and null means
        // no cancellation signal is passed.
        Cursor cursor = DBUtil.query(database.database, query, false,
                null);
        try {
            // Each lookup throws if the result set lacks that column, so the query must select the
            // columns id, name, colour and weight.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int colour = CursorUtil.getColumnIndexOrThrow(cursor, "colour");
            int weight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");

            List itemList = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                int newId = cursor.getInt(id);
                String newName = cursor.getString(name);
                String newColour = cursor.getString(colour);
                int newWeight = cursor.getInt(weight);

                itemList.add(new PieChartItem(newId, newName, newColour, newWeight));
            }
            return itemList;
        } finally {
            // The cursor is closed in finally so it is released even when a column lookup or a
            // read throws. The query itself is released only by finalize, so call can run it
            // again.
            cursor.close();
        }
    }

    // releases the query once this task is collected
    public void finalize () {
        query.release();
    }
}
