/*
 * Declares item operations keyed by item id or category id. insertItem returns a long and
 * deleteById an int, with their meanings set by the implementing class.
 */
package app.meldazo.database2;

/** What categoryDao() hands out: the items DAO (ItemDao). */
public interface CategoriesDao {
    int deleteById(int itemId);

    ListItem getItem(int itemId);

    String getItemImage(int itemId);

    boolean isExcludedFromInventory(int itemId);

    void updateItem(ListItem item);

    long insertItem(ListItem item);

    java.util.List<ListItem> queryItemsWithImages();

    int countItemsInCategory(int categoryId);

    boolean itemsExist(int categoryId);
}
