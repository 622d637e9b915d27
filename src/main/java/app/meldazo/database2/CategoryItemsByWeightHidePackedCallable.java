package app.meldazo.database2;

import androidx.room.RoomSQLiteQuery;

/** Reads the ItemOnList rows of a list's unpacked items in one category, heaviest first. */
public final class CategoryItemsByWeightHidePackedCallable extends ItemListQuery {
    public CategoryItemsByWeightHidePackedCallable(ItemDaoImpl dao, RoomSQLiteQuery query) {
        super((ItemListJoinDaoImpl) dao, query);
    }
}
