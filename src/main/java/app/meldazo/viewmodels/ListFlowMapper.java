/*
 * Maps each selected bag to a LiveData switched on listFilterLive, found through
 * this$0.this$0.this$0, so each filter value is handled by a ListFilterMapper that holds this
 * mapper and that bag.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.BagView;
import app.meldazo.database2.SelectedBag;
import androidx.lifecycle.Transformations;

public final class ListFlowMapper<I, O> implements p.c.a.c.a {
    public final ListSwitchMapper this$0;
    public final BagView selectedBagList;

    @Override
    public Object a(Object o) {
        // A null input passes the cast and is handed on as a null bag.
        SelectedBag selectedBag = (SelectedBag) o;
        return Transformations.switchMap(this$0.this$0.this$0.listFilterLive, new ListFilterMapper<>(this, selectedBag));
    }

    public ListFlowMapper(ListSwitchMapper switchMapper, BagView selectedBagList) {
        this.this$0 = switchMapper;
        this.selectedBagList = selectedBagList;
    }
}
