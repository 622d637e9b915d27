package app.meldazo.database2;

import androidx.room.RoomSQLiteQuery;

/** Reads the categories (id, name) of one of ListBagsMapper's tab queries. */
public final class CategoriesQuery extends CategoryListQuery {
    public CategoriesQuery(CategoryDaoImpl dao, RoomSQLiteQuery query) {
        super(dao, query);
    }
}
