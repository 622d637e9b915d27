/*
 * Runs a bag query already bound by its creator and maps each row's bagId, bag_name and bag_colour
 * into a Bag. It returns an ArrayList, which is empty when no rows match. It queries the owning
 * BagDao's database and keeps the query across calls, releasing it only in finalize, so one
 * instance can be run repeatedly.
 */
package app.meldazo.database2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

public class BagListQuery implements Callable {
    public final BagDao dao;
    public final RoomSQLiteQuery query;

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList<Bag> bags;
        try {
            // These lookups throw when the result lacks bagId, bag_name or bag_colour, so the
            // query must select all three.
            int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bagId");
            int bagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_name");
            int bagColourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_colour");
            bags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int bagId = cursor.getInt(bagIdIndex);
                String bagName = cursor.getString(bagNameIndex);
                String bagColour = cursor.getString(bagColourIndex);
                bags.add(new Bag(bagId, bagName, bagColour));
            }
        } finally {
            cursor.close();
        }
        return bags;
    }

    public BagListQuery(BagDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
