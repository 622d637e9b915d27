/*
 * Maps each selected bag to a LiveData switched on selectedCategoryLive, found through
 * this$0.this$0.this$0, so each category change becomes a packed-quantity source through a
 * PackedTotalMapper that holds this mapper and that bag.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.BagView;
import app.meldazo.database2.SelectedBag;
import androidx.lifecycle.Transformations;

public final class ListQuantityMapper<I, O> implements p.c.a.c.a {
    public final BagItemsMapper2 this$0;
    public final BagView list;

    @Override
    public Object a(Object o) {
        SelectedBag selectedBag = (SelectedBag) o;
        return Transformations.switchMap(this$0.this$0.this$0.selectedCategoryLive, new PackedTotalMapper<>(this, selectedBag));
    }

    public ListQuantityMapper(BagItemsMapper2 itemsMapper, BagView list) {
        this.this$0 = itemsMapper;
        this.list = list;
    }
}
