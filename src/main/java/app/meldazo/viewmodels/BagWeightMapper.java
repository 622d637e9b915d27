/*
 * Turns a Boolean flag into the LiveData behind a weight chart for the CurrentList fixed at
 * construction. A null list yields a LiveData with no value. Otherwise the result is one of two
 * Room-backed streams that re-run when their tables change.
 */
package app.meldazo.viewmodels;

import androidx.lifecycle.LiveData;

import app.meldazo.database2.BagDao;
import app.meldazo.database2.ItemDetailsQuery;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.CurrentList;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class BagWeightMapper<I, O> implements androidx.arch.core.util.Function {

    public final CurrentList bag;
    public final ListSummaryViewModel.BagOwner owner;

    public BagWeightMapper(ListSummaryViewModel.BagOwner bagOwner, CurrentList currentList) {
        this.owner = bagOwner;
        this.bag = currentList;
    }

    /** Loads the category weights when the flag is set, otherwise the bag weights. */
    @Override
    public final Object apply(Object obj) {
        LiveData data;
        Boolean bool = (Boolean) obj;
        // With no current list there is nothing to query, so observers get a stream that never
        // emits.
        if (this.bag == null) {
            data = new MutableLiveData<>();
        } else if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            data = ((CategoryDaoImpl) this.owner.viewModel.listDao).getPieChartItemsLive(this.bag.listId);
        } else {
            BagDao bagDao = this.owner.viewModel.bagDao;
            // Sums item weights per bag for the list bound at position 1, heaviest bag first; the
            // inner joins drop bags with no items, and TOTAL gives a floating-point sum.
            androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT bagId as id, bag_name as name, bag_colour as colour, TOTAL(item_weight) as weight FROM bags_table\n        INNER JOIN item_list_join_table\n        ON item_list_join_table.bag_id = bags_table.bagId\n        INNER JOIN items_table\n        ON items_table.itemId = item_list_join_table.item_id\n        WHERE item_list_join_table.list_id = ?\n        GROUP BY id\n        ORDER BY weight DESC\n    ",
                    1);
            query.bindLong(1, this.bag.listId);
            data = bagDao.database.getInvalidationTracker().createLiveData(new String[]{"bags_table", "item_list_join_table", "items_table"}, false,
                    new ItemDetailsQuery(bagDao, query));
        }
        return data;
    }
}
