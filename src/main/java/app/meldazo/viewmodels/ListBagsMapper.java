/*
 * Innermost stage of the name-list chain: it receives the hide-packed setting and, walking back up
 * its mapper links, reads the current list, bag view, selected bag and selected category captured
 * by the outer stages. From these it builds one bound Room query and wraps it in
 * invalidation-tracked LiveData, so the id and name rows it returns refresh whenever a table the
 * query reads changes. In bag view it lists bags, otherwise categories, narrowed by the selection
 * and, when packed items are hidden, to join rows with is_packed = 0.
 */
package app.meldazo.viewmodels;

import androidx.lifecycle.LiveData;

import app.meldazo.database2.BagCategoriesQuery;
import app.meldazo.database2.BagDaoImpl;
import app.meldazo.database2.BagView;
import app.meldazo.database2.BagsQuery;
import app.meldazo.database2.CategoriesQuery;
import app.meldazo.database2.CategoryBagsQuery;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.CurrentList;
import app.meldazo.database2.HidePacked;
import app.meldazo.database2.SelectedCategory;
import app.meldazo.database2.UnpackedBagCategoriesQuery;
import app.meldazo.database2.UnpackedBagsQuery;
import app.meldazo.database2.UnpackedCategoriesQuery;
import app.meldazo.database2.UnpackedCategoryBagsQuery;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

public final class ListBagsMapper<I, O> implements androidx.arch.core.util.Function {

    /**
     * The previous stage; its list field is the selected bag, and its own mapper chain leads to
     * the current list and the view.
     */
    public final ListFilterMapper mapper;
    /**
     * Category selected when this stage was built; it may be null, which skips the
     * category-narrowed bag queries.
     */
    public final SelectedCategory filter;

    public ListBagsMapper(ListFilterMapper listFilterMapper, SelectedCategory selectedCategory) {
        this.mapper = listFilterMapper;
        this.filter = selectedCategory;
    }

    /**
     * Picks the bag or category name query that matches the current view,
     * the selected bag or category and whether packed items are hidden.
     */
    @Override
    public final Object apply(Object obj) {
        LiveData data;
        HidePacked hidePacked = (HidePacked) obj;
        // Three hops back reach the BagQueryMapper, whose CurrentList is the list every query here
        // binds; when it is null every query branch is skipped and the method returns a LiveData
        // holding null.
        CurrentList currentList = this.mapper.mapper.mapper.bag;
        if (currentList != null) {
            BagView bagView = this.mapper.mapper.query;
            // Branches run from most to least specific and each returns at once; checked after the
            // next one, this case would lose to the plain category query and show packed items.
            // Example: bag view on, category chosen, hide packed on, so this branch runs.
            if (bagView != null && bagView.bagView && this.filter != null && hidePacked != null && hidePacked.hidePacked) {
                BagDaoImpl bagDao = (BagDaoImpl) this.mapper.mapper.mapper.owner.viewModel.bagDao;
                // Bags holding at least one unpacked item of the chosen category in this list;
                // GROUP BY collapses the per-item join rows to one row per bag, and names sort
                // ignoring case.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT bagId as id, bag_name as name FROM bags_table\n        INNER JOIN item_list_join_table\n        ON item_list_join_table.bag_id = bags_table.bagId\n        INNER JOIN items_table\n        ON items_table.itemId = item_list_join_table.item_id\n        WHERE item_list_join_table.list_id = ?\n        AND items_table.category_id = ?\n        AND item_list_join_table.is_packed = 0\n        GROUP BY bagId\n        ORDER BY bag_name COLLATE NOCASE ASC\n    ",
                        2);
                // Position 1 is the list id and position 2 the category id, matching the order of
                // the question marks.
                query.bindLong(1, currentList.listId);
                query.bindLong(2, this.filter.categoryId);
                // Names the three tables the query reads, so a change to any of them re-runs it;
                // false means the query runs outside a transaction.
                return bagDao.database.getInvalidationTracker().createLiveData(new String[]{"bags_table", "item_list_join_table", "items_table"}, false,
                        new UnpackedCategoryBagsQuery(bagDao, query));
            }
        }
        // Reached in bag view with a category chosen but packed items shown: the same bag query
        // without the is_packed filter.
        if (currentList != null) {
            BagView bagView2 = this.mapper.mapper.query;
            if (bagView2 != null && bagView2.bagView && this.filter != null) {
                BagDaoImpl bagDao = (BagDaoImpl) this.mapper.mapper.mapper.owner.viewModel.bagDao;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT bagId as id, bag_name as name FROM bags_table\n        INNER JOIN item_list_join_table\n        ON item_list_join_table.bag_id = bags_table.bagId\n        INNER JOIN items_table\n        ON items_table.itemId = item_list_join_table.item_id\n        WHERE item_list_join_table.list_id = ?\n        AND items_table.category_id = ?\n        GROUP BY bagId\n        ORDER BY bag_name COLLATE NOCASE ASC\n    ",
                        2);
                query.bindLong(1, currentList.listId);
                query.bindLong(2, this.filter.categoryId);
                return bagDao.database.getInvalidationTracker().createLiveData(new String[]{"bags_table", "item_list_join_table", "items_table"}, false,
                        new CategoryBagsQuery(bagDao, query));
            }
        }
        // Reached in bag view only when no category is selected, since any selected category
        // returns above; with packed items hidden, the join table alone finds bags with unpacked
        // entries.
        if (currentList != null) {
            BagView bagView3 = this.mapper.mapper.query;
            if (bagView3 != null && bagView3.bagView && hidePacked != null && hidePacked.hidePacked) {
                BagDaoImpl bagDao = (BagDaoImpl) this.mapper.mapper.mapper.owner.viewModel.bagDao;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT bagId as id, bag_name as name FROM bags_table\n        INNER JOIN item_list_join_table\n        ON item_list_join_table.bag_id = bags_table.bagId\n        WHERE item_list_join_table.list_id = ?\n        AND item_list_join_table.is_packed = 0\n        GROUP BY bagId\n        ORDER BY bag_name COLLATE NOCASE ASC\n    ",
                        1);
                query.bindLong(1, currentList.listId);
                // items_table is left out of the watched tables because this query never reads it,
                // so item edits alone do not re-run it.
                return bagDao.database.getInvalidationTracker().createLiveData(new String[]{"bags_table", "item_list_join_table"}, false,
                        new UnpackedBagsQuery(bagDao, query));
            }
        }
        // Bag view, no category, packed items shown: every bag that appears in the list's join
        // rows.
        if (currentList != null) {
            BagView bagView4 = this.mapper.mapper.query;
            if (bagView4 != null && bagView4.bagView) {
                BagDaoImpl bagDao = (BagDaoImpl) this.mapper.mapper.mapper.owner.viewModel.bagDao;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT bagId as id, bag_name as name FROM bags_table\n        INNER JOIN item_list_join_table\n        ON item_list_join_table.bag_id = bags_table.bagId\n        WHERE item_list_join_table.list_id = ?\n        GROUP BY bagId\n        ORDER BY bag_name COLLATE NOCASE ASC\n    ",
                        1);
                query.bindLong(1, currentList.listId);
                return bagDao.database.getInvalidationTracker().createLiveData(new String[]{"bags_table", "item_list_join_table"}, false,
                        new BagsQuery(bagDao, query));
            }
        }
        // From here on the view is not bag view or the BagView is null; with a bag selected and
        // packed items hidden, this lists the categories of unpacked items in that bag.
        if (currentList != null && this.mapper.list != null && hidePacked != null && hidePacked.hidePacked) {
            CategoryDaoImpl categoryDao = (CategoryDaoImpl) this.mapper.mapper.mapper.owner.viewModel.categoryDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT categoryId as id, category_name as name FROM categories_table\n        INNER JOIN items_table\n        ON categories_table.categoryId = items_table.category_id\n        INNER JOIN item_list_join_table\n        ON items_table.itemId = item_list_join_table.item_id\n        WHERE item_list_join_table.list_id = ?\n        AND item_list_join_table.bag_id = ?\n        AND item_list_join_table.is_packed = 0\n        GROUP BY categoryId\n        ORDER BY category_name COLLATE NOCASE ASC\n    ",
                    2);
            query.bindLong(1, currentList.listId);
            // Position 2 is the selected bag's id, which filters the join rows by bag_id.
            query.bindLong(2, this.mapper.list.bagId);
            return categoryDao.database.getInvalidationTracker().createLiveData(new String[]{"categories_table", "items_table", "item_list_join_table"}, false,
                    new UnpackedBagCategoriesQuery(categoryDao, query));
        }
        if (currentList != null && this.mapper.list != null) {
            CategoryDaoImpl categoryDao = (CategoryDaoImpl) this.mapper.mapper.mapper.owner.viewModel.categoryDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT categoryId as id, category_name as name FROM categories_table\n        INNER JOIN items_table\n        ON categories_table.categoryId = items_table.category_id\n        INNER JOIN item_list_join_table\n        ON items_table.itemId = item_list_join_table.item_id\n        WHERE item_list_join_table.list_id = ?\n        AND item_list_join_table.bag_id = ?\n        GROUP BY categoryId\n        ORDER BY category_name COLLATE NOCASE ASC\n    ",
                    2);
            query.bindLong(1, currentList.listId);
            query.bindLong(2, this.mapper.list.bagId);
            return categoryDao.database.getInvalidationTracker().createLiveData(new String[]{"categories_table", "items_table", "item_list_join_table"}, false,
                    new BagCategoriesQuery(categoryDao, query));
        }
        // No bag selected: a null list or shown packed items take this branch, while a non-null
        // list with packed items hidden goes to the unpacked query in the else part.
        if (currentList == null || hidePacked == null || !hidePacked.hidePacked) {
            if (currentList != null) {
                CategoryDaoImpl categoryDao = (CategoryDaoImpl) this.mapper.mapper.mapper.owner.viewModel.categoryDao;
                // Every category with at least one item in the list, one row each, sorted by name
                // ignoring case.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT categoryId as id, category_name as name FROM categories_table\n        INNER JOIN items_table\n        ON categories_table.categoryId = items_table.category_id\n        INNER JOIN item_list_join_table\n        ON items_table.itemId = item_list_join_table.item_id\n        WHERE item_list_join_table.list_id = ?\n        GROUP BY categoryId\n        ORDER BY category_name COLLATE NOCASE ASC\n    ",
                        1);
                query.bindLong(1, currentList.listId);
                data = categoryDao.database.getInvalidationTracker().createLiveData(new String[]{"categories_table", "items_table", "item_list_join_table"}, false,
                        new CategoriesQuery(categoryDao, query));
            } else {
                // Unlike an empty MutableLiveData, this one holds null, so observers are called
                // with null and can clear what they show.
                data = new MutableLiveData<>(null);
            }
        } else {
            // Only a non-null list with packed items hidden reaches here, as the condition above
            // sends a null list into its first branch.
            CategoryDaoImpl categoryDao = (CategoryDaoImpl) this.mapper.mapper.mapper.owner.viewModel.categoryDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT categoryId as id, category_name as name FROM categories_table\n        INNER JOIN items_table\n        ON categories_table.categoryId = items_table.category_id\n        INNER JOIN item_list_join_table\n        ON items_table.itemId = item_list_join_table.item_id\n        WHERE item_list_join_table.list_id = ?\n        AND item_list_join_table.is_packed = 0\n        GROUP BY categoryId\n        ORDER BY category_name COLLATE NOCASE ASC\n    ",
                    1);
            query.bindLong(1, currentList.listId);
            data = categoryDao.database.getInvalidationTracker().createLiveData(new String[]{"categories_table", "items_table", "item_list_join_table"}, false,
                    new UnpackedCategoriesQuery(categoryDao, query));
        }
        return data;
    }
}
