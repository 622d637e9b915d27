/*
 * Last stage of a chain of nested switchMap functions: each earlier stage captured one filter
 * value (current list, bag view, selected bag, selected category, weight sorting), and this one
 * receives the hide-packed value and returns the LiveData of items for one tab. apply reads the
 * captured values back through the owner chain, then tests cases in a fixed order: bag view with a
 * category, bag view alone, a selected bag, and finally the tab's category, each preferring weight
 * sorting with packed items hidden, then weight sorting, then hiding, then name order. The
 * movePacked flag of the outer view model picks the packed-last variant of the non-hiding sorts.
 * Inline cases build a Room query bound to the list id and the tab's groupId and wrap it in
 * invalidation-tracked LiveData; the rest call ItemDaoImpl methods. A missing current list yields
 * LiveData holding null.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.meldazo.database2.BagItemsByNameCallable;
import app.meldazo.database2.BagItemsByWeightCallable;
import app.meldazo.database2.BagItemsByWeightPackedLastCallable;
import app.meldazo.database2.BagItemsHidePackedCallable;
import app.meldazo.database2.BagItemsPackedLastCallable;
import app.meldazo.database2.BagView;
import app.meldazo.database2.CategoryItemsByNameCallable;
import app.meldazo.database2.CategoryItemsByWeightCallable;
import app.meldazo.database2.CategoryItemsByWeightPackedLastCallable;
import app.meldazo.database2.CategoryItemsHidePackedCallable;
import app.meldazo.database2.CategoryItemsPackedLastCallable;
import app.meldazo.database2.CurrentList;
import app.meldazo.database2.HidePacked;
import app.meldazo.database.ItemDao;
import app.meldazo.database2.ItemDaoImpl;
import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;
import app.meldazo.database2.SortByWeight;

import java.util.Objects;

/**
 * Picks the item query for one list section from the current list, bag view,
 * selected bag or category, weight sorting and the hide-packed setting.
 */
public final class ItemQueryMapper<I, O> implements Function {
    /**
     * The previous stage; its parent links lead to the captured bag, bag view, current list and
     * the outer ItemListViewModel.
     */
    public final ListItemsSwitchMapper owner;
    /**
     * Weight-sorting value captured by the previous stage; null counts as sorting off, since every
     * test checks it for null before reading the flag.
     */
    public final SortByWeight listFilter;

    /**
     * Called with each hide-packed emission; the returned LiveData replaces the previous items
     * source, so every call builds its query afresh from the filters in force.
     */
    @Override
    public Object apply(Object o) {
        // A null HidePacked is treated like hiding off, because every use checks for null first.
        HidePacked hidePacked = (HidePacked) o;
        // Walk up the chain once: each mapper kept the value it was created with, so these locals
        // are the filters for this emission.
        ListItemsSwitchMapper categoryMapper = owner;
        BagKeySwitchMapper bagMapper = categoryMapper.parent;
        BagViewSwitchMapper bagViewMapper = bagMapper.parentSource;
        CurrentListSwitchMapper listMapper = bagViewMapper.parentSource;
        // Every query needs currentList.listId, so a null list skips every branch and ends in the
        // empty result at the bottom.
        CurrentList currentList = listMapper.templateFilter;
        // Case 1: bag view on with a category selected, weight sorting and hidden packed items;
        // tested first so it wins over the plainer variants that follow.
        if (currentList != null) {
            BagView bagView = bagViewMapper.bagView;
            if (bagView != null && bagView.bagView) {
                SelectedCategory category = categoryMapper.listFilter;
                if (category != null) {
                    SortByWeight sortByWeight = listFilter;
                    if (sortByWeight != null && sortByWeight.sortByWeight && hidePacked != null && hidePacked.hidePacked) {
                        ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                        ItemDao itemDao = function.outer.itemDao;
                        int listId = currentList.listId;
                        int categoryId = category.categoryId;
                        // innerFilter is the tab's groupId, a bag id here since bag view is on; it
                        // is passed after the list and category ids.
                        int groupId = function.innerFilter;
                        return ((ItemDaoImpl) itemDao).getItemsByWeightHidePacked(listId, categoryId, groupId);
                    }
                }
            }
        }
        // Case 2: same bag view and category with weight sorting; hiding is off here, since with
        // hiding on case 1 already returned.
        if (currentList != null) {
            BagView bagView = bagViewMapper.bagView;
            if (bagView != null && bagView.bagView) {
                SelectedCategory category = categoryMapper.listFilter;
                if (category != null) {
                    SortByWeight sortByWeight = listFilter;
                    if (sortByWeight != null && sortByWeight.sortByWeight) {
                        ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                        ItemListViewModel viewModel = function.outer;
                        // movePacked selects the packed-last weight ordering; otherwise the plain
                        // weight ordering below.
                        if (viewModel.movePacked) {
                            ItemDao itemDao = viewModel.itemDao;
                            int listId = currentList.listId;
                            int categoryId = category.categoryId;
                            int groupId = function.innerFilter;
                            return ((ItemDaoImpl) itemDao).getItemsByWeightPackedLast(listId, categoryId, groupId);
                        }
                        ItemDao itemDao = viewModel.itemDao;
                        int listId = currentList.listId;
                        int categoryId = category.categoryId;
                        int groupId = function.innerFilter;
                        return ((ItemDaoImpl) itemDao).getItemsByWeight(listId, categoryId, groupId);
                    }
                }
            }
        }
        // Case 3: weight sorting is off when this is reached with a category in bag view, so
        // hiding packed items is the only option left to test.
        if (currentList != null) {
            BagView bagView = bagViewMapper.bagView;
            if (bagView != null && bagView.bagView) {
                SelectedCategory category = categoryMapper.listFilter;
                if (category != null && hidePacked != null && hidePacked.hidePacked) {
                    ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                    ItemDao itemDao = function.outer.itemDao;
                    int listId = currentList.listId;
                    int categoryId = category.categoryId;
                    int groupId = function.innerFilter;
                    // Same three arguments as the other bag-view category calls: list id, category
                    // id, groupId.
                    return ((ItemDaoImpl) itemDao).getItemsHidePacked(listId, categoryId, groupId);
                }
            }
        }
        // Case 4: bag view with a category and neither weight sorting nor hiding; movePacked again
        // chooses packed-last over name order.
        if (currentList != null) {
            BagView bagView = bagViewMapper.bagView;
            if (bagView != null && bagView.bagView) {
                SelectedCategory category = categoryMapper.listFilter;
                if (category != null) {
                    ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                    ItemListViewModel viewModel = function.outer;
                    if (viewModel.movePacked) {
                        ItemDao itemDao = viewModel.itemDao;
                        int listId = currentList.listId;
                        int categoryId = category.categoryId;
                        int groupId = function.innerFilter;
                        return ((ItemDaoImpl) itemDao).getItemsPackedLast(listId, categoryId, groupId);
                    }
                    ItemDao itemDao = viewModel.itemDao;
                    int listId = currentList.listId;
                    int categoryId = category.categoryId;
                    int groupId = function.innerFilter;
                    // Once bag view is on with a category and a current list, one of cases 1 to 4
                    // always returns, so later code sees either no category or bag view off.
                    return ((ItemDaoImpl) itemDao).getItemsByName(listId, categoryId, groupId);
                }
            }
        }
        // The following test holds whenever the weight-plus-hidden combination is not fully met;
        // the one combination it excludes, bag view with weight sorting and hiding but no
        // category, skips the whole block and reaches the code after it.
        BagView bagView;
        SortByWeight sortByWeight;
        if (currentList == null || (bagView = bagViewMapper.bagView) == null || !bagView.bagView || (sortByWeight = listFilter) == null || !sortByWeight.sortByWeight || hidePacked == null || !hidePacked.hidePacked) {
            // Bag view without a category: the queries below use the tab's groupId as the bag_id.
            if (currentList != null) {
                BagView currentBagView = bagViewMapper.bagView;
                if (currentBagView != null && currentBagView.bagView) {
                    SortByWeight currentSort = listFilter;
                    // Hiding is off here, because bag view with weight sorting and hiding would
                    // have skipped this block, so these queries keep packed items.
                    if (currentSort != null && currentSort.sortByWeight) {
                        ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                        ItemListViewModel viewModel = function.outer;
                        if (viewModel.movePacked) {
                            ItemDao itemDao = viewModel.itemDao;
                            int listId = currentList.listId;
                            int groupId = function.innerFilter;
                            ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                            Objects.requireNonNull(itemDaoImpl);
                            // Example: two unpacked items with weight 200 and quantity 3 (total
                            // 600) and weight 500 and quantity 1 (total 500) list in that order,
                            // and packed items follow them, since is_packed is sorted first.
                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND bag_id = ?\n            ORDER BY is_packed ASC, (item_weight * item_quantity) DESC\n        ",
                                    2);
                            // Bind indices are 1-based and match the two ? placeholders, list id
                            // then groupId; acquire was told to expect 2 arguments.
                            query.bindLong(1, listId);
                            query.bindLong(2, groupId);
                            // The LiveData reruns the callable whenever any of the three joined
                            // tables changes; false means the query is not wrapped in a
                            // transaction.
                            return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"},
                                    false, new BagItemsByWeightPackedLastCallable(itemDaoImpl, query));
                        }
                        ItemDao itemDao = viewModel.itemDao;
                        int listId = currentList.listId;
                        int groupId = function.innerFilter;
                        ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                        Objects.requireNonNull(itemDaoImpl);
                        // Same join and filter, ordered only by total weight, so packed and
                        // unpacked items are mixed.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND bag_id = ?\n            ORDER BY (item_weight * item_quantity) DESC\n        ",
                                2);
                        query.bindLong(1, listId);
                        query.bindLong(2, groupId);
                        return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"},
                                false, new BagItemsByWeightCallable(itemDaoImpl, query));
                    }
                }
            }
            if (currentList != null) {
                BagView currentBagView = bagViewMapper.bagView;
                // In bag view with hiding on, weight sorting must be off at this point, so the
                // unpacked items only need name order.
                if (currentBagView != null && currentBagView.bagView && hidePacked != null && hidePacked.hidePacked) {
                    ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                    ItemDao itemDao = function.outer.itemDao;
                    int listId = currentList.listId;
                    int groupId = function.innerFilter;
                    ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                    Objects.requireNonNull(itemDaoImpl);
                    // is_packed = 0 drops packed items; COLLATE NOCASE makes the name order ignore
                    // letter case.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND bag_id = ?\n            AND is_packed = 0\n            ORDER BY item_name COLLATE NOCASE ASC \n        ",
                            2);
                    query.bindLong(1, listId);
                    query.bindLong(2, groupId);
                    return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"}, false,
                            new BagItemsHidePackedCallable(itemDaoImpl, query));
                }
            }
            if (currentList != null) {
                BagView currentBagView = bagViewMapper.bagView;
                // Bag view with neither weight sorting nor hiding; this branch returns on every
                // path, so the code after it runs only with bag view off or unset.
                if (currentBagView != null && currentBagView.bagView) {
                    ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                    ItemListViewModel viewModel = function.outer;
                    if (viewModel.movePacked) {
                        ItemDao itemDao = viewModel.itemDao;
                        int listId = currentList.listId;
                        int groupId = function.innerFilter;
                        ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                        Objects.requireNonNull(itemDaoImpl);
                        // Unpacked items first, then packed ones, each group by name without
                        // regard to case.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND bag_id = ?\n            ORDER BY is_packed ASC, item_name COLLATE NOCASE ASC \n        ",
                                2);
                        query.bindLong(1, listId);
                        query.bindLong(2, groupId);
                        return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"},
                                false, new BagItemsPackedLastCallable(itemDaoImpl, query));
                    }
                    ItemDao itemDao = viewModel.itemDao;
                    int listId = currentList.listId;
                    int groupId = function.innerFilter;
                    ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                    Objects.requireNonNull(itemDaoImpl);
                    // Plain case-insensitive name order over all items of the bag, packed or not.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND bag_id = ?\n            ORDER BY item_name COLLATE NOCASE ASC \n        ",
                            2);
                    query.bindLong(1, listId);
                    query.bindLong(2, groupId);
                    return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"}, false,
                            new BagItemsByNameCallable(itemDaoImpl, query));
                }
            }
            // Bag view is off from here on; a selected bag filters the tab, tested with the same
            // four-step preference as cases 1 to 4.
            if (currentList != null) {
                SelectedBag selectedBag = bagMapper.bagFilter;
                if (selectedBag != null) {
                    SortByWeight currentSort = listFilter;
                    if (currentSort != null && currentSort.sortByWeight && hidePacked != null && hidePacked.hidePacked) {
                        ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                        ItemDao itemDao = function.outer.itemDao;
                        int listId = currentList.listId;
                        int groupId = function.innerFilter;
                        int bagId = selectedBag.bagId;
                        // Unlike the bag-view calls, the selected bag's id comes third, after the
                        // list id and groupId.
                        return ((ItemDaoImpl) itemDao).getItemsByWeightHidePacked(listId, groupId, bagId);
                    }
                }
            }
            // Weight sorting for the selected bag with hiding off, since hiding on returned just
            // above.
            if (currentList != null) {
                SelectedBag selectedBag = bagMapper.bagFilter;
                if (selectedBag != null) {
                    SortByWeight currentSort = listFilter;
                    if (currentSort != null && currentSort.sortByWeight) {
                        ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                        ItemListViewModel viewModel = function.outer;
                        // movePacked picks the packed-last weight variant for the selected bag as
                        // well.
                        if (viewModel.movePacked) {
                            ItemDao itemDao = viewModel.itemDao;
                            int listId = currentList.listId;
                            int groupId = function.innerFilter;
                            int bagId = selectedBag.bagId;
                            return ((ItemDaoImpl) itemDao).getItemsByWeightPackedLast(listId, groupId, bagId);
                        }
                        ItemDao itemDao = viewModel.itemDao;
                        int listId = currentList.listId;
                        int groupId = function.innerFilter;
                        int bagId = selectedBag.bagId;
                        return ((ItemDaoImpl) itemDao).getItemsByWeight(listId, groupId, bagId);
                    }
                }
            }
            // Weight sorting is off here for a selected bag, so only hiding remains to test.
            if (currentList != null) {
                SelectedBag selectedBag = bagMapper.bagFilter;
                if (selectedBag != null && hidePacked != null && hidePacked.hidePacked) {
                    ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                    ItemDao itemDao = function.outer.itemDao;
                    int listId = currentList.listId;
                    int groupId = function.innerFilter;
                    int bagId = selectedBag.bagId;
                    return ((ItemDaoImpl) itemDao).getItemsHidePacked(listId, groupId, bagId);
                }
            }
            // Selected bag with no sort or hide option; with a current list this always returns,
            // so no selected bag remains after it.
            if (currentList != null) {
                SelectedBag selectedBag = bagMapper.bagFilter;
                if (selectedBag != null) {
                    ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                    ItemListViewModel viewModel = function.outer;
                    if (viewModel.movePacked) {
                        ItemDao itemDao = viewModel.itemDao;
                        int listId = currentList.listId;
                        int groupId = function.innerFilter;
                        int bagId = selectedBag.bagId;
                        return ((ItemDaoImpl) itemDao).getItemsPackedLast(listId, groupId, bagId);
                    }
                    ItemDao itemDao = viewModel.itemDao;
                    int listId = currentList.listId;
                    int groupId = function.innerFilter;
                    int bagId = selectedBag.bagId;
                    // Name order for the selected bag, reached when movePacked is false.
                    return ((ItemDaoImpl) itemDao).getItemsByName(listId, groupId, bagId);
                }
            }
            // Without bag view and without a selected bag, the tab is a category. The following
            // test enters unless the current list is set with weight sorting and hiding both on;
            // that case falls through to the code after the block.
            SortByWeight weightSort;
            if (currentList == null || (weightSort = listFilter) == null || !weightSort.sortByWeight || hidePacked == null || !hidePacked.hidePacked) {
                if (currentList != null) {
                    SortByWeight currentSort = listFilter;
                    // Weight sorting on inside this block means hiding is off, so packed items
                    // stay in the result.
                    if (currentSort != null && currentSort.sortByWeight) {
                        ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                        ItemListViewModel viewModel = function.outer;
                        if (viewModel.movePacked) {
                            ItemDao itemDao = viewModel.itemDao;
                            int listId = currentList.listId;
                            int groupId = function.innerFilter;
                            ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                            Objects.requireNonNull(itemDaoImpl);
                            // category_id = ? takes groupId, the tab's category, with packed items
                            // after unpacked ones in weight order.
                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND category_id = ?\n            ORDER BY is_packed ASC, (item_weight * item_quantity) DESC\n        ",
                                    2);
                            query.bindLong(1, listId);
                            query.bindLong(2, groupId);
                            return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"},
                                    false, new CategoryItemsByWeightPackedLastCallable(itemDaoImpl, query));
                        }
                        ItemDao itemDao = viewModel.itemDao;
                        int listId = currentList.listId;
                        int groupId = function.innerFilter;
                        ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                        Objects.requireNonNull(itemDaoImpl);
                        // Weight order alone, packed items mixed in.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND category_id = ?\n            ORDER BY (item_weight * item_quantity) DESC\n        ",
                                2);
                        query.bindLong(1, listId);
                        query.bindLong(2, groupId);
                        return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"},
                                false, new CategoryItemsByWeightCallable(itemDaoImpl, query));
                    }
                }
                // Hiding on with weight sorting off: unpacked items of the category in
                // case-insensitive name order.
                if (currentList != null && hidePacked != null && hidePacked.hidePacked) {
                    ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                    ItemDao itemDao = function.outer.itemDao;
                    int listId = currentList.listId;
                    int groupId = function.innerFilter;
                    ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                    Objects.requireNonNull(itemDaoImpl);
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND category_id = ?\n            AND is_packed = 0\n            ORDER BY item_name COLLATE NOCASE ASC\n        ",
                            2);
                    query.bindLong(1, listId);
                    query.bindLong(2, groupId);
                    return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"}, false,
                            new CategoryItemsHidePackedCallable(itemDaoImpl, query));
                }
                // Neither option on: movePacked puts packed items after unpacked ones, each by
                // name; otherwise name order alone.
                if (currentList != null) {
                    ItemListViewModel.ItemsFunction function = listMapper.parentSource;
                    ItemListViewModel viewModel = function.outer;
                    if (viewModel.movePacked) {
                        ItemDao itemDao = viewModel.itemDao;
                        int listId = currentList.listId;
                        int groupId = function.innerFilter;
                        ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                        Objects.requireNonNull(itemDaoImpl);
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND category_id = ?\n            ORDER BY is_packed ASC, item_name COLLATE NOCASE ASC\n        ",
                                2);
                        query.bindLong(1, listId);
                        query.bindLong(2, groupId);
                        return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"},
                                false, new CategoryItemsPackedLastCallable(itemDaoImpl, query));
                    }
                    ItemDao itemDao = viewModel.itemDao;
                    int listId = currentList.listId;
                    int groupId = function.innerFilter;
                    ItemDaoImpl itemDaoImpl = (ItemDaoImpl) itemDao;
                    Objects.requireNonNull(itemDaoImpl);
                    // Name-only order over the whole category, the last query choice for a present
                    // list.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, removed, is_packed, bag_id, archived FROM items_table\n            INNER JOIN item_list_join_table\n            ON items_table.itemId = item_list_join_table.item_id\n            INNER JOIN packing_lists_table\n            ON item_list_join_table.list_id = packing_lists_table.listId\n            WHERE list_id = ?\n            AND category_id = ?\n            ORDER BY item_name COLLATE NOCASE ASC\n        ",
                            2);
                    query.bindLong(1, listId);
                    query.bindLong(2, groupId);
                    return itemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table", "packing_lists_table"}, false,
                            new CategoryItemsByNameCallable(itemDaoImpl, query));
                }
                // Only a null current list reaches this, because with a list every branch above
                // returns.
                return new MutableLiveData<>(null);
            }
        }
        // Weight sorting with packed items hidden, with or without the bag view
        ItemListViewModel.ItemsFunction function = listMapper.parentSource;
        // Reached in two ways: bag view with weight sorting and hiding but no category, or bag
        // view off with no selected bag and both options on; the current list is present on both
        // paths.
        ItemDao itemDao = function.outer.itemDao;
        int listId = currentList.listId;
        int groupId = function.innerFilter;
        // groupId is a bag id in bag view and a category id otherwise.
        return bagViewMapper.bagView != null && bagViewMapper.bagView.bagView ? ((ItemDaoImpl) itemDao).observeUnpackedItemsByListAndBag(listId, groupId) : ((ItemDaoImpl) itemDao).observeUnpackedItemsByListAndCategory(listId, groupId);
    }

    /**
     * Created for each weight-sorting emission by ListItemsSwitchMapper; both references stay
     * fixed for the life of this mapper.
     */
    public ItemQueryMapper(ListItemsSwitchMapper listItemsSwitchMapper, SortByWeight sortByWeight) {
        this.owner = listItemsSwitchMapper;
        this.listFilter = sortByWeight;
    }
}
