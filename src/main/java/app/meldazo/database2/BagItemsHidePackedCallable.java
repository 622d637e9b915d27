package app.meldazo.database2;

import androidx.room.RoomSQLiteQuery;

/** Reads the ItemOnList rows of one of ItemQueryMapper's item queries. */
public final class BagItemsHidePackedCallable extends ItemListQuery {
    public BagItemsHidePackedCallable(ItemDaoImpl dao, RoomSQLiteQuery query) {
        super((ItemListJoinDaoImpl) dao, query);
    }
}
