/*
 * Second stage of a chain of LiveData switch maps: it keeps the BagView handed down by its
 * BagQueryMapper and, for each SelectedBag it receives, switches to the view model's
 * selectedCategory stream with a ListFilterMapper that carries both.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.BagView;
import app.meldazo.database2.SelectedBag;
import androidx.lifecycle.Transformations;

public final class BagListMapper<I, O> implements androidx.arch.core.util.Function {

    public final BagQueryMapper mapper;
    public final BagView query;

    public BagListMapper(BagQueryMapper bagQueryMapper, BagView bagView) {
        this.mapper = bagQueryMapper;
        this.query = bagView;
    }

    @Override
    public final Object apply(Object obj) {
        SelectedBag selectedBag = (SelectedBag) obj;
        return Transformations.switchMap(this.mapper.owner.viewModel.selectedCategory, new ListFilterMapper(this, selectedBag));
    }
}
