package app.meldazo.database2;

/** Puts an item on a list in a bag (MainViewModel's sample data); a view of the item-list join DAO. */
public interface BagItemDao {
    void insertBagItemCrossRef(ItemListJoin join);
}
