package app.meldazo.database2;

import androidx.room.RoomSQLiteQuery;

/** Reads the bags (id, name) of one of ListBagsMapper's tab queries. */
public final class BagsQuery extends NameListQuery {
    public BagsQuery(BagDaoImpl dao, RoomSQLiteQuery query) {
        super(dao, query);
    }
}
