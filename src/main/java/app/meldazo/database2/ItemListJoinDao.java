/*
 * Declares the join DAO's reads and writes for items placed on packing lists: membership checks,
 * item rows filtered by list, bag, category and packed state, weight totals, and item counts. Only
 * deleteJoin has a body, and it routes through updateJoin.
 */
package app.meldazo.database2;

import androidx.lifecycle.LiveData;

import java.util.List;

/** The item-list join DAO (ItemListJoinDaoImpl), which bagDao() hands out. */
public interface ItemListJoinDao {
    void insertJoin(ItemListJoin itemListJoin);

    void updateJoin(ItemListJoin itemListJoin);

    /**
     * Takes the list id first and the item id second, the same order getJoinByListAndItem uses.
     */
    int removeItemFromList(int listId, int itemId);

    ItemListJoin getJoinByListAndItem(int listId, int itemId);

    /**
     * Takes the item id first and then the list to leave out, the reverse of removeItemFromList's
     * order.
     */
    boolean isItemInOtherList(int itemId, int listId);

    boolean isItemInAnyList(int itemId);

    boolean isItemInArchivedList(int itemId);

    boolean isItemInOtherArchivedList(int itemId, int listId);

    List<ItemOnList> getItemsInListAndBagSortedByName(int listId, int bagId);

    LiveData<List<ItemOnList>> observeUnpackedItemsByListAndBag(int listId, int bagId);

    List<ItemOnList> getItemsInListAndCategorySortedByName(int listId, int categoryId);

    /**
     * All six category-and-bag item queries take their ids in the order listId, categoryId, bagId.
     */
    LiveData<List<ItemOnList>> observeItemsByCategoryAndBagSortedByName(int listId, int categoryId, int bagId);

    LiveData<List<ItemOnList>> observeItemsByCategoryAndBagSortedByWeight(int listId, int categoryId, int bagId);

    LiveData<List<ItemOnList>> observeUnpackedItemsByCategoryAndBagSortedByWeight( int listId, int categoryId, int bagId);

    LiveData<List<ItemOnList>> observeItemsByCategoryAndBagSortedByPackedThenWeight( int listId, int categoryId, int bagId);

    LiveData<List<ItemOnList>> observeUnpackedItemsByCategoryAndBagSortedByName( int listId, int categoryId, int bagId);

    LiveData<List<ItemOnList>> observeItemsByCategoryAndBagSortedByPackedThenName( int listId, int categoryId, int bagId);

    /**
     * Gives the same list total as getTotalWeightOfList, but as LiveData that delivers it to
     * observers rather than returning it.
     */
    LiveData<Integer> observeTotalWeightOfList(int listId);

    int getTotalWeightOfList(int listId);

    int getTotalWeightOfListAndBag(int listId, int bagId);

    int getTotalWeightOfListAndCategory(int listId, int categoryId);

    List<Integer> getListIdsForItem(int itemId);

    List<ItemListJoin> getJoinsForList(int listId);

    /**
     * Saves a join that its caller has changed (packed, or removed with a reason); the callers'
     * name for updateJoin.
     */
    default void deleteJoin(ItemListJoin itemListJoin) {
        // An implementation that overrides updateJoin also changes what deleteJoin does, because
        // deleteJoin only calls through to it.
        updateJoin(itemListJoin);
    }

    /** Every join of the list in one bag. */
    List<ItemListJoin> getJoinsForListAndBag(int listId, int bagId);

    /** Every join of the list whose item is in one category. */
    List<ItemListJoin> getJoinsForListAndCategory(int listId, int categoryId);

    int countItemsInBag(int bagId);

    boolean isBagIdInUse(int bagId);

    int getTotalNumberOfItemsOnListAndBag(int listId, int bagId);

    int getTotalNumberOfPackedItemsOnListAndBag(int listId, int bagId);

    int getTotalNumberOfItemsOnListAndCategory(int listId, int categoryId);

    int getTotalNumberOfPackedItemsOnListAndCategory(int listId, int categoryId);
}
