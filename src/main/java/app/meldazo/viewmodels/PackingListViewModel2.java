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
import app.meldazo.database2.ItemListJoinDaoImpl;
import app.meldazo.database2.ItemTemplateDao;
import app.meldazo.database2.TemplateItem;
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
    public final PackingListDao listDao;
    public final ItemDao itemDao;
    public final LiveData<SortByWeight> listFilterLive;
    public final LiveData<CurrentTemplate> bagsLive;
    public final LiveData<List<TemplateItem>> packingListsLive;
    /** The tab's id: a category, or a bag in bag view. */
    public final int categoryId;
    public final ItemTemplateDao templateItemDao;
    public final ItemListJoinDaoImpl listJoinDao;

    /**
     * The int parameter is the tab's category, or its bag in bag view. The database and repository
     * instances are both obtained for this application.
     */
    public PackingListViewModel2(int unused, Application application) {
        super(application);
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.repository = RoomRepository.Companion.getInstance(application);
        this.packingListDao = (PackingListDao) this.database.settingsDao();
        this.listDao = this.packingListDao;
        this.itemDao = (ItemDao) this.database.categoryDao();
        this.categoryId = unused;
        this.templateItemDao = (ItemTemplateDao) this.database.templateDao();
        this.listJoinDao = (ItemListJoinDaoImpl) this.database.bagDao();
        // Every settings LiveData comes straight from the repository, so all view models that read
        // it see the same values.
        this.bagsLive = this.repository.currentTemplate;
        this.listFilterLive = this.repository.sortByWeight;
        this.itemFilterLive = this.repository.selectedBag;
        this.listsLive = this.repository.selectedCategory;
        this.packingLive = this.repository.bagView;

        // Two levels of switchMap: each template emission builds a new mapping over packingLive,
        // so a bag-view change only rebuilds the innermost source, which TemplateItemsMapper builds
        // for this view model's tab.
        LiveData pl = Transformations.switchMap(this.bagsLive, new Function() {
            @Override
            public Object apply(Object o) {
                CurrentTemplate currentListEntity = (CurrentTemplate) o;
                return Transformations.switchMap(PackingListViewModel2.this.packingLive,
                        new TemplateItemsMapper(PackingListViewModel2.this, currentListEntity));
            }
        });
        this.packingListsLive = pl;
    }

    public LiveData<BagView> getPackingLive() {
        return packingLive;
    }

    public LiveData<List<TemplateItem>> getPackingListsLive() {
        return packingListsLive;
    }
}
