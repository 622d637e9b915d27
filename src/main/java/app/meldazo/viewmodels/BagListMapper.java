package app.meldazo.viewmodels;

import app.meldazo.database2.BagView;
import app.meldazo.database2.SelectedBag;

public final class BagListMapper<I, O> implements p.c.a.c.a {

    public final BagQueryMapper mapper;
    public final BagView query;

    public BagListMapper(BagQueryMapper bagQueryMapper, BagView bagView) {
        this.mapper = bagQueryMapper;
        this.query = bagView;
    }

    @Override
    public final Object a(Object obj) {
        SelectedBag selectedBag = (SelectedBag) obj;
        // The selected bag goes into list of the new ListFilterMapper; ListBagsMapper reads it
        // there to limit categories to that bag.
        return p.o.a.i(this.mapper.owner.viewModel.hidePacked, new ListFilterMapper(this, selectedBag));
    }
}
