package app.meldazo.viewmodels;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentTemplate;
import app.meldazo.database2.ItemDao;
import app.meldazo.database2.ItemOnTemplate;
import app.meldazo.database2.ListDao;
import app.meldazo.database2.PackingListDao;
import app.meldazo.database2.RoomRepository;
import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;
import app.meldazo.database2.SortByWeight;

import java.util.List;

public final class PackingListViewModel2 extends AndroidViewModel {
    public final LiveData<BagView> packingLive;
    public final LiveData<SelectedBag> itemFilterLive;
    public final LiveData<SelectedCategory> listsLive;
    public final PackingListDatabase database;
    public final RoomRepository repository;
    public final PackingListDao packingListDao;
    public final ListDao listDao;
    public final ItemDao itemDao;
    public final LiveData<SortByWeight> listFilterLive;
    public final LiveData<CurrentTemplate> bagsLive;
    public final LiveData<List<ItemOnTemplate>> packingListsLive;

    /**
     * The int parameter is never read. The database and repository instances are both obtained for
     * this application.
     */
    public PackingListViewModel2(int unused, Application application) {
        super(application);
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.repository = RoomRepository.Companion.getInstance(application);
        this.packingListDao = this.database.packingListDao();
        this.listDao = this.database.listDao();
        this.itemDao = this.database.itemDao();
        // Every settings LiveData comes straight from the repository, so all view models that read
        // it see the same values.
        this.bagsLive = this.repository.currentTemplate;
        this.listFilterLive = this.repository.sortByWeight;
        this.itemFilterLive = this.repository.selectedBag;
        this.listsLive = this.repository.selectedCategory;
        this.packingLive = this.repository.bagView;

        // Two levels of switchMap: each template emission builds a new mapping over packingLive,
        // so a bag-view change only rebuilds the innermost source. Inside the anonymous class,
        // this refers to the Function, not the view model, so ListSwitchMapper receives the outer
        // mapping.
        LiveData pl = Transformations.switchMap(this.bagsLive, new Function() {
            @Override
            public Object apply(Object o) {
                CurrentTemplate currentListEntity = (CurrentTemplate) o;
                return Transformations.switchMap(PackingListViewModel2.this.packingLive,
                        new ListSwitchMapper<>(this, currentListEntity));
            }
        });
        this.packingListsLive = pl;
    }
}
