package app.meldazo.viewmodels;

import androidx.lifecycle.LiveData;

import app.meldazo.database2.BagDaoImpl;
import app.meldazo.database2.BagView;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;

/**
 * Maps the selected category to its live data when the flag of the source is set, otherwise to the
 * live data of the selected bag, or to empty live data.
 */
public final class TripLiveDataMapper<I, O> implements p.c.a.c.a {
    public final SelectedBag trip;
    public final PackingListJoinMapper source;

    public TripLiveDataMapper(PackingListJoinMapper source, SelectedBag trip) {
        this.source = source;
        this.trip = trip;
    }

    @Override
    public Object a(Object input) {
        SelectedCategory selectedCategory2 = (SelectedCategory) input;
        BagView bagView = source.packingList;
        // When the bag-view flag is set, a selected category gives its category live data, and no
        // selection gives live data holding null. When the flag is unset or packingList is null, a
        // trip gives the live data of its bagId; otherwise the result is null live data.
        LiveData liveData = (bagView == null || !bagView.bagView || selectedCategory2 == null) ? (bagView == null || !bagView.bagView) ? this.trip != null ? ((BagDaoImpl) source.outer.this$0.bagDao).getBagLive(this.trip.bagId) : new p.r.t_2(null) : new p.r.t_2(null) : ((CategoryDaoImpl) source.outer.this$0.categoryDao).getCategoryLive(selectedCategory2.categoryId);
        return liveData;
    }
}
