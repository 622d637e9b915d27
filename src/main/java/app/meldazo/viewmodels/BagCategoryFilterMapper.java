/*
 * Turns the selected category into a LiveData list of id/name rows for the current template. When
 * the bag view is shown it lists bags, otherwise categories, and narrows either list by the
 * selected category or bag when one is set. It is the last step of a switchMap chain:
 * ItemTemplateViewModel.Lookup maps the template, TemplateBagSwitchMapper the bag view,
 * BagListFilterMapper the selected bag, and this class the selected category. It reads the values
 * captured by the earlier steps through its parent links. Each returned LiveData comes from Room's
 * invalidation tracker, so it re-queries when a watched table changes.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.meldazo.database2.BagDaoImpl;
import app.meldazo.database2.BagNamesForCategoryQuery;
import app.meldazo.database2.BagNamesForTemplateQuery;
import app.meldazo.database2.BagView;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.CategoryNamesForBagQuery;
import app.meldazo.database2.CategoryNamesForTemplateQuery;
import app.meldazo.database2.CurrentTemplate;
import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;

public final class BagCategoryFilterMapper<I, O> implements Function {
    /**
     * Link to the enclosing step: packingList gives the bag view, parent.template the template,
     * and parent.parent.owner the view model holding the DAOs.
     */
    public final BagListFilterMapper parent;
    /**
     * Selected bag captured by BagListFilterMapper; when it is non-null and bags are not shown,
     * the categories are filtered to this bag.
     */
    public final SelectedBag item;

    // Lists bags when the bag view is shown (filtered by category if one is selected),
    // otherwise categories (filtered by bag if one is selected)
    @Override
    public Object apply(Object o) {
        // Null when no category is selected, which skips the first branch.
        SelectedCategory category = (SelectedCategory) o;
        BagListFilterMapper listMapper = parent;
        TemplateBagSwitchMapper templateMapper = listMapper.parent;
        CurrentTemplate template = templateMapper.template;
        // The branches are tried in order and the first match returns. Example: with a template,
        // showBags false, bag 3 and category 7 selected, both bag branches fail on showBags and
        // the third branch lists the categories in bag 3, so category 7 is not used.
        if (template != null) {
            BagView bagView = listMapper.packingList;
            if (bagView != null && bagView.showBags && category != null) {
                BagDaoImpl bags = (BagDaoImpl) templateMapper.parent.owner.bagDao;
                // Joins bags through the template's item joins to items, so only bags holding an
                // item of the given category remain; GROUP BY collapses a bag with several such
                // items to one row, and the names sort case-insensitively.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT bag_id as id, bag_name as name FROM bags_table\n        INNER JOIN item_template_join_table\n        ON item_template_join_table.bag_id = bags_table.bagId\n        INNER JOIN items_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE item_template_join_table.template_id = ?\n        AND items_table.category_id = ?\n        GROUP BY bag_id\n        ORDER BY bag_name COLLATE NOCASE ASC\n    ",
                        2);
                // Placeholders bind in order, 1 the template and 2 the category, matching the
                // count of 2 passed to acquire.
                query.bindLong(1, template.templateId);
                query.bindLong(2, category.categoryId);
                // All three joined tables are watched, so a change to any of them reruns the
                // query; false means the query is not run in a transaction.
                return bags.db.getInvalidationTracker().createLiveData(new String[]{"bags_table", "item_template_join_table", "items_table"}, false,
                        new BagNamesForCategoryQuery(bags, query));
            }
        }
        if (template != null) {
            BagView bagView = listMapper.packingList;
            if (bagView != null && bagView.showBags) {
                BagDaoImpl bags = (BagDaoImpl) templateMapper.parent.owner.bagDao;
                // Same join without items_table, so every bag the template uses is listed whatever
                // the category.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT bag_id as id, bag_name as name FROM bags_table\n        INNER JOIN item_template_join_table\n        ON item_template_join_table.bag_id = bags_table.bagId\n        WHERE item_template_join_table.template_id = ?\n        GROUP BY bag_id\n        ORDER BY bag_name COLLATE NOCASE ASC\n    ",
                        1);
                query.bindLong(1, template.templateId);
                return bags.db.getInvalidationTracker().createLiveData(new String[]{"bags_table", "item_template_join_table"}, false, new BagNamesForTemplateQuery(bags, query));
            }
        }
        if (template != null) {
            SelectedBag bag = this.item;
            if (bag != null) {
                CategoryDaoImpl categories = (CategoryDaoImpl) templateMapper.parent.owner.categoryDao;
                // Categories of items that the template places in the given bag; the bag id comes
                // from the captured item field, not from the switchMap input.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT categoryId as id, category_name as name FROM categories_table\n        INNER JOIN items_table\n        ON categories_table.categoryId = items_table.category_id\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE item_template_join_table.template_id = ?\n        AND item_template_join_table.bag_id = ?\n        GROUP BY categoryId\n        ORDER BY category_name COLLATE NOCASE ASC\n    ",
                        2);
                query.bindLong(1, template.templateId);
                query.bindLong(2, bag.bagId);
                return categories.db.getInvalidationTracker().createLiveData(new String[]{"categories_table", "items_table", "item_template_join_table"}, false,
                        new CategoryNamesForBagQuery(categories, query));
            }
        }
        LiveData data;
        if (template != null) {
            CategoryDaoImpl categories = (CategoryDaoImpl) templateMapper.parent.owner.categoryDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT categoryId as id, category_name as name FROM categories_table\n        INNER JOIN items_table\n        ON categories_table.categoryId = items_table.category_id\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE item_template_join_table.template_id = ?\n        GROUP BY categoryId\n        ORDER BY category_name COLLATE NOCASE ASC\n    ",
                    1);
            query.bindLong(1, template.templateId);
            data = categories.db.getInvalidationTracker().createLiveData(new String[]{"categories_table", "items_table", "item_template_join_table"}, false,
                    new CategoryNamesForTemplateQuery(categories, query));
        } else {
            // Without a template every branch is skipped and observers receive null.
            data = new MutableLiveData<>(null);
        }
        return data;
    }

    public BagCategoryFilterMapper(BagListFilterMapper parent, SelectedBag item) {
        this.parent = parent;
        this.item = item;
    }
}
