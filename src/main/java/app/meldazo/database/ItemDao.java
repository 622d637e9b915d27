package app.meldazo.database;

import app.meldazo.database2.ItemListJoinDao;

/** The list-item DAO (the item-list join) as the item-list view model and its mappers see it. */
public interface ItemDao extends ItemListJoinDao {
}
