/*
 * Turns each selected category into a LiveData of a packed item-quantity total for the current
 * list, using one of three queries. With a current list, a category and the bagView flag set, it
 * totals the packed items in that category. If the flag is clear or there is no BagView, and a bag
 * is selected, it totals the packed items in that bag; in any other case it totals the whole list.
 * Without a current list it returns a LiveData constructed with null.
 */
package app.meldazo.viewmodels;

import androidx.lifecycle.LiveData;

import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentList;
import app.meldazo.database2.ItemListJoinDao;
import app.meldazo.database2.ItemListJoinDaoImpl;
import app.meldazo.database2.PackedBagQuantityCallable;
import app.meldazo.database2.PackedCategoryQuantityCallable;
import app.meldazo.database2.PackedListQuantityCallable;
import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;

public final class PackedTotalMapper<I, O> implements p.c.a.c.a {
    public final ListQuantityMapper this$0;
    public final SelectedBag selectedBag;

    @Override
    public Object a(Object o) {
        SelectedCategory category = (SelectedCategory) o;
        ListQuantityMapper quantityMapper = this$0;
        BagItemsMapper2 itemsMapper = quantityMapper.this$0;
        // currentList is read from the BagItemsMapper2 on every call, not fixed when the mapper is
        // built.
        CurrentList list = itemsMapper.currentList;
        // Category view: total packed quantity of the selected category in the list
        if (list != null && category != null) {
            BagView bagView = quantityMapper.list;
            if (bagView != null && bagView.bagView) {
                ItemListJoinDao dao = itemsMapper.this$0.this$0.itemListJoinDao;
                int listId = list.listId;
                int categoryId = category.categoryId;
                ItemListJoinDaoImpl daoImpl = (ItemListJoinDaoImpl) dao;
                // SQLite TOTAL gives 0.0 rather than NULL when no packed rows match; only this
                // query joins items_table, matching itemId to item_id, so that it can filter on
                // category_id.
                p.x.k query = p.x.k.j("\n        SELECT TOTAL(item_quantity) FROM item_list_join_table\n        INNER JOIN items_table\n        ON items_table.itemId = item_list_join_table.item_id\n        WHERE list_id = ?\n        AND category_id = ?\n        AND is_packed = 1\n    ",
                        2);
                query.o(1, listId);
                query.o(2, categoryId);
                // Each table name array lists exactly the tables that its own query reads.
                return daoImpl.database.e.b(new String[]{"item_list_join_table", "items_table"}, false, new PackedCategoryQuantityCallable(daoImpl, query));
            }
        }
        // Bag view: total packed quantity of the selected bag in the list
        if (list != null) {
            SelectedBag bag = this.selectedBag;
            if (bag != null) {
                BagView bagView = quantityMapper.list;
                // If the flag is set but the category is null, both branches are skipped; for
                // example, a current list, no category and bagView true fall through to the
                // whole-list total.
                if (bagView == null || !bagView.bagView) {
                    ItemListJoinDao dao = itemsMapper.this$0.this$0.itemListJoinDao;
                    int listId = list.listId;
                    int bagId = bag.bagId;
                    ItemListJoinDaoImpl daoImpl = (ItemListJoinDaoImpl) dao;
                    p.x.k query = p.x.k.j("\n        SELECT TOTAL(item_quantity) FROM item_list_join_table\n        WHERE list_id = ?\n        AND bag_id = ?\n        AND is_packed = 1\n    ",
                            2);
                    query.o(1, listId);
                    query.o(2, bagId);
                    return daoImpl.database.e.b(new String[]{"item_list_join_table"}, false, new PackedBagQuantityCallable(daoImpl, query));
                }
            }
        }
        LiveData data;
        if (list != null) {
            ItemListJoinDao dao = itemsMapper.this$0.this$0.itemListJoinDao;
            int listId = list.listId;
            ItemListJoinDaoImpl daoImpl = (ItemListJoinDaoImpl) dao;
            p.x.k query = p.x.k.j("\n        SELECT TOTAL(item_quantity) FROM item_list_join_table\n        WHERE list_id = ?\n        AND is_packed = 1\n    ",
                    1);
            query.o(1, listId);
            data = daoImpl.database.e.b(new String[]{"item_list_join_table"}, false, new PackedListQuantityCallable(daoImpl, query));
        } else {
            data = new p.r.t_2<>(null);
        }
        return data;
    }

    public PackedTotalMapper(ListQuantityMapper quantityMapper, SelectedBag selectedBag) {
        this.this$0 = quantityMapper;
        this.selectedBag = selectedBag;
    }
}
