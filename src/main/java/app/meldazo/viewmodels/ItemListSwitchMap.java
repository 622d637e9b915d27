/*
 * Chooses the item query for the current template, view toggle, selected category, bag filter and
 * sort order, and returns its LiveData so the screen lists the matching items. Eight branches are
 * tested top to bottom and the first match returns: an enabled toggle with a category, then an
 * enabled toggle alone, then a bag filter, then the template alone, each split into weight order
 * and name order. The template comes from TemplateToggleSwitchMap, the toggle from
 * TemplateBagSwitchMap and the bag filter from ItemSwitchMap, all reached through the parent
 * chain.
 */
package app.meldazo.viewmodels;

import androidx.lifecycle.LiveData;

import app.meldazo.database.BagItemsByNameCallable;
import app.meldazo.database.BagItemsByWeightCallable;
import app.meldazo.database.CategoryItemsByNameCallable;
import app.meldazo.database.CategoryItemsByWeightCallable;
import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;
import app.meldazo.database.SelectedTemplate;
import app.meldazo.database.SortToggle;
import app.meldazo.database.TemplateItemDao;
import app.meldazo.database.TemplateItemDaoImpl;
import app.meldazo.database.ViewToggle;

import java.util.Objects;

/**
 * Holds no query state of its own; each call to a recomputes the branch from the current parent
 * chain fields.
 */
public final class ItemListSwitchMap<I, O> implements p.c.a.c.a {
    public final ItemSwitchMap parent;
    public final SelectedCategory category;

    @Override
    public Object a(Object obj) {
        LiveData liveData;
        // A null sort is treated as name order, since every weight branch requires sort.byWeight.
        SortToggle sort = (SortToggle) obj;
        ItemSwitchMap outer = this.parent;
        TemplateBagSwitchMap bagSwitchMap = outer.parent;
        TemplateToggleSwitchMap toggleSwitchMap = bagSwitchMap.toggleSwitchMap;
        SelectedTemplate templateContainer = toggleSwitchMap.template;
        // Branch 1 is an enabled toggle plus a category, in weight order; val$b is passed as the
        // third argument after the template and category ids.
        if (templateContainer != null) {
            ViewToggle bagView = bagSwitchMap.toggle;
            if (bagView != null && bagView.enabled) {
                SelectedCategory selectedCategory = this.category;
                // sort is checked for null before byWeight, so a missing sort value never throws
                // here.
                if (selectedCategory != null && sort != null && sort.byWeight) {
                    TemplateSwitchMap templateSwitchMap = toggleSwitchMap.templateSwitchMap;
                    // The DAO is read from the view model reached as this$0 of TemplateSwitchMap;
                    // every branch uses that same itemDao.
                    TemplateItemDao dao = templateSwitchMap.this$0.itemDao;
                    int templateId = templateContainer.templateId;
                    int categoryId = selectedCategory.categoryId;
                    int viewId = templateSwitchMap.val$b;
                    return ((TemplateItemDaoImpl) dao).getItemsByWeight(templateId, categoryId, viewId);
                }
            }
        }
        // Branch 2 takes the same inputs as branch 1 in name order, and is reached when sort is
        // null or not by weight.
        if (templateContainer != null) {
            ViewToggle bagView2 = bagSwitchMap.toggle;
            if (bagView2 != null && bagView2.enabled) {
                SelectedCategory selectedCategory2 = this.category;
                if (selectedCategory2 != null) {
                    TemplateSwitchMap templateSwitchMap2 = toggleSwitchMap.templateSwitchMap;
                    TemplateItemDao dao2 = templateSwitchMap2.this$0.itemDao;
                    int templateId2 = templateContainer.templateId;
                    int categoryId2 = selectedCategory2.categoryId;
                    int viewId2 = templateSwitchMap2.val$b;
                    return ((TemplateItemDaoImpl) dao2).getItemsByName(templateId2, categoryId2, viewId2);
                }
            }
        }
        // Branches 3 and 4 run when the toggle is enabled but no category is selected, and they
        // use val$b as bag_id in their SQL.
        if (templateContainer != null) {
            ViewToggle bagView3 = bagSwitchMap.toggle;
            if (bagView3 != null && bagView3.enabled && sort != null && sort.byWeight) {
                TemplateSwitchMap templateSwitchMap3 = toggleSwitchMap.templateSwitchMap;
                TemplateItemDao dao3 = templateSwitchMap3.this$0.itemDao;
                int templateId3 = templateContainer.templateId;
                int viewId3 = templateSwitchMap3.val$b;
                TemplateItemDaoImpl daoImpl3 = (TemplateItemDaoImpl) dao3;
                Objects.requireNonNull(daoImpl3);
                // Weight order ranks by line total, item_weight times item_quantity, descending:
                // 200 x 3 = 600 comes before 500 x 1 = 500. Rows with a NULL weight give a NULL
                // product, which SQLite sorts last in DESC order.
                p.x.k query3 = p.x.k.j("\n            SELECT template_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, bag_id, exclude_from_inventory FROM items_table\n            INNER JOIN item_template_join_table\n            ON items_table.itemId = item_template_join_table.item_id\n            WHERE template_id = ?\n            AND bag_id = ?\n            ORDER BY (item_weight * item_quantity) DESC\n        ", 2);
                query3.o(1, templateId3);
                query3.o(2, viewId3);
                return daoImpl3.database.e.b(new String[]{"items_table", "item_template_join_table"}, false, new BagItemsByWeightCallable(daoImpl3, query3));
            }
        }
        if (templateContainer != null) {
            ViewToggle bagView4 = bagSwitchMap.toggle;
            if (bagView4 != null && bagView4.enabled) {
                TemplateSwitchMap templateSwitchMap4 = toggleSwitchMap.templateSwitchMap;
                TemplateItemDao dao4 = templateSwitchMap4.this$0.itemDao;
                int templateId4 = templateContainer.templateId;
                int viewId4 = templateSwitchMap4.val$b;
                TemplateItemDaoImpl daoImpl4 = (TemplateItemDaoImpl) dao4;
                Objects.requireNonNull(daoImpl4);
                // COLLATE NOCASE makes name order ignore ASCII case, so "apple" sorts before
                // "Banana".
                p.x.k query4 = p.x.k.j("\n        SELECT itemId, item_name, category_id, item_quantity, item_weight, item_note, item_image, \n        template_id, bag_id, exclude_from_inventory FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE bag_id = ?\n        AND template_id = ?\n        ORDER BY item_name COLLATE NOCASE ASC\n        ", 2);
                query4.o(1, viewId4);
                query4.o(2, templateId4);
                return daoImpl4.database.e.b(new String[]{"items_table", "item_template_join_table"}, false, new BagItemsByNameCallable(daoImpl4, query4));
            }
        }
        // Branches 5 and 6 run when the toggle is null or disabled and ItemSwitchMap captured a
        // bag filter; here val$b goes second and the bag id third.
        if (templateContainer != null) {
            // outer.filter is the SelectedBag given to ItemSwitchMap, not a value from this
            // object's own input.
            SelectedBag bag = outer.filter;
            if (bag != null && sort != null && sort.byWeight) {
                TemplateSwitchMap templateSwitchMap5 = toggleSwitchMap.templateSwitchMap;
                TemplateItemDao dao5 = templateSwitchMap5.this$0.itemDao;
                int templateId5 = templateContainer.templateId;
                int viewId5 = templateSwitchMap5.val$b;
                int bagId5 = bag.bagId;
                return ((TemplateItemDaoImpl) dao5).getItemsByWeight(templateId5, viewId5, bagId5);
            }
        }
        // Branch 6 is the bag filter in name order.
        if (templateContainer != null) {
            SelectedBag bag2 = outer.filter;
            if (bag2 != null) {
                TemplateSwitchMap templateSwitchMap6 = toggleSwitchMap.templateSwitchMap;
                TemplateItemDao dao6 = templateSwitchMap6.this$0.itemDao;
                int templateId6 = templateContainer.templateId;
                int viewId6 = templateSwitchMap6.val$b;
                int bagId6 = bag2.bagId;
                return ((TemplateItemDaoImpl) dao6).getItemsByName(templateId6, viewId6, bagId6);
            }
        }
        // Branches 7 and 8 cover a template with neither an enabled toggle nor a bag filter, and
        // use val$b as category_id in their SQL; the category captured by this object is not
        // consulted on this path.
        if (templateContainer != null && sort != null && sort.byWeight) {
            TemplateSwitchMap templateSwitchMap7 = toggleSwitchMap.templateSwitchMap;
            TemplateItemDao dao7 = templateSwitchMap7.this$0.itemDao;
            int templateId7 = templateContainer.templateId;
            int viewId7 = templateSwitchMap7.val$b;
            TemplateItemDaoImpl daoImpl7 = (TemplateItemDaoImpl) dao7;
            Objects.requireNonNull(daoImpl7);
            p.x.k query7 = p.x.k.j("\n            SELECT template_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, bag_id, exclude_from_inventory FROM items_table\n            INNER JOIN item_template_join_table\n            ON items_table.itemId = item_template_join_table.item_id\n            WHERE template_id = ?\n            AND category_id = ?\n            ORDER BY (item_weight * item_quantity) DESC\n        ", 2);
            query7.o(1, templateId7);
            query7.o(2, viewId7);
            liveData = daoImpl7.database.e.b(new String[]{"items_table", "item_template_join_table"}, false, new CategoryItemsByWeightCallable(daoImpl7, query7));
        } else if (templateContainer != null) {
            TemplateSwitchMap templateSwitchMap8 = toggleSwitchMap.templateSwitchMap;
            TemplateItemDao dao8 = templateSwitchMap8.this$0.itemDao;
            int templateId8 = templateContainer.templateId;
            int viewId8 = templateSwitchMap8.val$b;
            TemplateItemDaoImpl daoImpl8 = (TemplateItemDaoImpl) dao8;
            Objects.requireNonNull(daoImpl8);
            p.x.k query8 = p.x.k.j("\n        SELECT itemId, item_name, category_id, item_quantity, item_weight, item_note, item_image, \n        template_id, bag_id, exclude_from_inventory FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE category_id = ?\n        AND template_id = ?\n        ORDER BY item_name COLLATE NOCASE ASC\n        ", 2);
            query8.o(1, viewId8);
            query8.o(2, templateId8);
            liveData = daoImpl8.database.e.b(new String[]{"items_table", "item_template_join_table"}, false, new CategoryItemsByNameCallable(daoImpl8, query8));
        } else {
            liveData = new p.r.t_2<>(null);
        }
        return liveData;
    }

    /**
     * Built per category by ItemSwitchMap; the parent reference is kept so that later sort values
     * can reach the template, toggle and bag state.
     */
    public ItemListSwitchMap(ItemSwitchMap itemSwitchMap, SelectedCategory selectedCategory) {
        this.parent = itemSwitchMap;
        this.category = selectedCategory;
    }
}
