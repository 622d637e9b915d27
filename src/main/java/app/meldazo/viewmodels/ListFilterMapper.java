/*
 * Third stage of the name-list chain: it keeps its BagListMapper and the SelectedBag it was built
 * with, and for each SelectedCategory received it switches to the view model's hidePacked stream
 * with a ListBagsMapper, which reads the bag back through the list field.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;
import androidx.lifecycle.Transformations;

public final class ListFilterMapper<I, O> implements androidx.arch.core.util.Function {

    public final SelectedBag list;
    public final BagListMapper mapper;

    public ListFilterMapper(BagListMapper bagListMapper, SelectedBag selectedBag) {
        this.mapper = bagListMapper;
        this.list = selectedBag;
    }

    @Override
    public final Object apply(Object obj) {
        SelectedCategory selectedCategory = (SelectedCategory) obj;
        return Transformations.switchMap(this.mapper.mapper.owner.viewModel.hidePacked, new ListBagsMapper(this, selectedCategory));
    }
}
