/*
 * Picks which item-quantity total to observe for the current selected list, category, bag filter
 * and view toggle, as the last step of the chain started by BagSwitchMap. Branches are tried in
 * order and the first match returns: a category total when the toggle is enabled, a bag total when
 * it is not, and otherwise the whole-list total.
 */
package app.meldazo.viewmodels;

import androidx.lifecycle.LiveData;

import app.meldazo.database.BagQuantityCallable;
import app.meldazo.database.CategoryQuantityCallable;
import app.meldazo.database.ListItemDao;
import app.meldazo.database.ListItemDaoImpl;
import app.meldazo.database.ListQuantityCallable;
import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;
import app.meldazo.database.SelectedList;
import app.meldazo.database.ViewToggle;

import java.util.Objects;

public final class TotalQuantityMapper<I, O> implements p.c.a.c.a {
    public final BagTotalSwitchMap outer;
    public final SelectedBag filter;

    @Override
    public Object a(Object obj) {
        LiveData liveData;
        SelectedCategory category = (SelectedCategory) obj;
        BagTotalSwitchMap outerClass = this.outer;
        BagSwitchMap bagSwitchMap = outerClass.parent;
        SelectedList source = bagSwitchMap.source;
        // The category total needs a list, a category and an enabled toggle; with the toggle
        // enabled but no category, control skips the bag branch below and lands on the whole-list
        // total.
        if (source != null && category != null) {
            ViewToggle toggle = outerClass.bag;
            if (toggle != null && toggle.enabled) {
                ListItemDao dao = bagSwitchMap.parent.this$0.listItemDao;
                int listId = source.listId;
                int categoryId = category.categoryId;
                ListItemDaoImpl daoImpl = (ListItemDaoImpl) dao;
                Objects.requireNonNull(daoImpl);
                // Joins items_table to filter by category_id, while the bag total below needs only
                // the join table; SQLite's TOTAL returns 0.0 rather than NULL when no row matches.
                p.x.k query = p.x.k.j("\n        SELECT TOTAL(item_quantity) FROM item_list_join_table\n        INNER JOIN items_table\n        ON items_table.itemId = item_list_join_table.item_id\n        WHERE list_id = ?\n        AND category_id = ?\n    ", 2);
                query.o(1, listId);
                query.o(2, categoryId);
                liveData = daoImpl.database.e.b(new String[]{"item_list_join_table", "items_table"}, false, new CategoryQuantityCallable(daoImpl, query));
                return liveData;
            }
        }
        if (source != null) {
            SelectedBag bag = this.filter;
            if (bag != null) {
                ViewToggle toggle2 = outerClass.bag;
                // A null toggle counts as disabled here, so the bag filter applies whenever the
                // category view is off.
                if (toggle2 == null || !toggle2.enabled) {
                    ListItemDao dao2 = bagSwitchMap.parent.this$0.listItemDao;
                    int listId2 = source.listId;
                    int bagId2 = bag.bagId;
                    ListItemDaoImpl daoImpl2 = (ListItemDaoImpl) dao2;
                    Objects.requireNonNull(daoImpl2);
                    p.x.k query2 = p.x.k.j("\n        SELECT TOTAL(item_quantity) FROM item_list_join_table\n        WHERE list_id = ?\n        AND bag_id = ?\n    ", 2);
                    query2.o(1, listId2);
                    query2.o(2, bagId2);
                    liveData = daoImpl2.database.e.b(new String[]{"item_list_join_table"}, false, new BagQuantityCallable(daoImpl2, query2));
                    return liveData;
                }
            }
        }
        if (source != null) {
            ListItemDao dao3 = bagSwitchMap.parent.this$0.listItemDao;
            int listId3 = source.listId;
            ListItemDaoImpl daoImpl3 = (ListItemDaoImpl) dao3;
            Objects.requireNonNull(daoImpl3);
            // The whole-list fallback uses SUM, which in SQLite yields NULL for a list with no
            // rows, unlike the TOTAL queries above.
            p.x.k query3 = p.x.k.j("\n        SELECT SUM(item_quantity) FROM item_list_join_table\n        WHERE list_id = ?\n    ", 1);
            query3.o(1, listId3);
            liveData = daoImpl3.database.e.b(new String[]{"item_list_join_table"}, false, new ListQuantityCallable(daoImpl3, query3));
        } else {
            liveData = new p.r.t_2<>(null);
        }
        return liveData;
    }

    public TotalQuantityMapper(BagTotalSwitchMap bagTotalSwitchMap, SelectedBag selectedBag) {
        this.outer = bagTotalSwitchMap;
        this.filter = selectedBag;
    }
}
