/*
 * Holds the ItemListMapper above it and the BagView that stage captured; in a, it takes each
 * incoming value as a SelectedBag and switches to the view model's sortByWeight stream with a
 * TemplateWeightSumMapper that keeps that bag.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.BagView;
import app.meldazo.database2.SelectedBag;
import androidx.lifecycle.Transformations;

public final class ListQueryMapper<I, O> implements p.c.a.c.a {

    public final ItemListMapper mapper;
    public final BagView query;

    public ListQueryMapper(ItemListMapper itemListMapper, BagView bagView) {
        this.mapper = itemListMapper;
        this.query = bagView;
    }

    @Override
    public final Object a(Object obj) {
        SelectedBag selectedBag = (SelectedBag) obj;
        return Transformations.switchMap(this.mapper.owner.viewModel.sortByWeight, new TemplateWeightSumMapper(this, selectedBag));
    }
}
