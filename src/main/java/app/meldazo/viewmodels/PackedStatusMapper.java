/*
 * Maps a Boolean to LiveData that says whether the current list has any packed item, using an
 * EXISTS query on item_list_join_table. With no list selected, or when the input is already true,
 * it returns a fixed false and does not query. PackingListViewModel.ListMapper supplies the list
 * and the view model owning the DAO.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.meldazo.database2.CurrentList;
import app.meldazo.database2.FirstBooleanQuery;
import app.meldazo.database2.ItemListJoinDaoImpl;

public final class PackedStatusMapper<I, O> implements Function {
    public final PackingListViewModel.ListMapper outer;
    public final CurrentList selection;

    // Checks whether any item of the list is packed, unless the input is already true
    @Override
    public Object apply(Object o) {
        Boolean bool = (Boolean) o;
        LiveData data;
        // Example: list 5 selected with input false runs the query for list 5; input true gives
        // false with no query.
        if (this.selection != null && !Boolean.TRUE.equals(bool)) {
            ItemListJoinDaoImpl dao = (ItemListJoinDaoImpl) outer.owner.packingListItemDao;
            // LIMIT 1 inside EXISTS stops at the first packed row, and the outer SELECT always
            // yields a single row of 0 or 1.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT EXISTS(\n                SELECT 1 FROM item_list_join_table \n                WHERE list_id = ?\n                AND is_packed = 1\n                LIMIT 1\n            )\n        ",
                    1);
            query.bindLong(1, this.selection.listId);
            // Reruns when item_list_join_table changes, so packing or unpacking an item updates
            // observers.
            data = dao.db.getInvalidationTracker().createLiveData(new String[]{"item_list_join_table"}, false, new FirstBooleanQuery(dao, query));
        } else {
            data = new MutableLiveData<>(Boolean.FALSE);
        }
        return data;
    }

    public PackedStatusMapper(PackingListViewModel.ListMapper outer, CurrentList selection) {
        this.outer = outer;
        this.selection = selection;
    }
}
