/*
 * Maps each BagView value to a LiveData switched on the selected-bag source two links up, so each
 * bag change goes to a ListFlowMapper that holds this mapper and that BagView.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentTemplate;
import androidx.lifecycle.Transformations;

public final class ListSwitchMapper<I, O> implements p.c.a.c.a {
    public final ListContainerViewModel.TemplateSwitchMapper this$0;
    public final CurrentTemplate entity;

    @Override
    public Object a(Object o) {
        BagView pb = (BagView) o;
        // switchMap keeps only the LiveData returned for the latest selected bag and drops the one
        // made for the bag before it.
        return Transformations.switchMap(this$0.this$0.selectedBagLive, new ListFlowMapper<>(this, pb));
    }

    public ListSwitchMapper(ListContainerViewModel.TemplateSwitchMapper templateMapper, CurrentTemplate entity) {
        this.this$0 = templateMapper;
        this.entity = entity;
    }
}
