package app.meldazo.viewmodels;

import app.meldazo.database2.RoomRepository;

/**
 * Start of the list screen's tab chain (BagQueryMapper, BagListMapper, ListFilterMapper,
 * ListBagsMapper): holds the repository whose settings and DAOs the mappers read.
 */
public final class ListOwner {
    public final RoomRepository viewModel;

    public ListOwner(RoomRepository repository) {
        this.viewModel = repository;
    }
}
