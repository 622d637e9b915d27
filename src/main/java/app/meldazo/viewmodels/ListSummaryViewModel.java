package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.BagDao;
import app.meldazo.database2.BagSummary;
import app.meldazo.database2.CategoryDao;
import app.meldazo.database2.CategorySummary;
import app.meldazo.database2.CurrentList;
import app.meldazo.database2.ItemDao;
import app.meldazo.database2.PieChartItem;
import app.meldazo.database2.RoomRepository;

import java.util.List;

import p.r.t_2;

public final class ListSummaryViewModel extends p.r.a {
    public final PackingListDatabase database;
    public final CategoryDao listDao;
    public final BagDao bagDao;
    public final ItemDao itemDao;
    public final RoomRepository preferences;
    public final LiveData<CurrentList> currentList;
    public final t_2<Boolean> showPacked;
    public final t_2<List<BagSummary>> bagSummaries;
    public final t_2<List<CategorySummary>> categorySummaries;
    public final LiveData<List<PieChartItem>> bagLiveData;

    public ListSummaryViewModel(Application application) {
        super(application);
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.preferences = RoomRepository.Companion.getInstance(application);
        this.database.settingsDao();
        this.listDao = this.database.categoryDao();
        this.bagDao = this.database.bagDao();
        this.itemDao = this.database.itemDao();
        this.currentList = this.preferences.currentList;
        // Starts true. BagWeightMapper receives this flag and, while it is true, loads the
        // category pie items instead of the bag weights.
        this.showPacked = new t_2<>(true);
        // Both summary holders start with no value.
        this.bagSummaries = new t_2<>();
        this.categorySummaries = new t_2<>();
        // Rebuilt through BagOwner for each current list, so the chart follows list changes as
        // well as the showPacked flag.
        LiveData data = p.o.a.i(this.currentList, new BagOwner(this));
        this.bagLiveData = data;
    }

    /** Switches the chart data source whenever the current list changes. */
    public static final class BagOwner implements p.c.a.c.a {
        public final ListSummaryViewModel viewModel;

        public BagOwner(ListSummaryViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final Object a(Object obj) {
            CurrentList currentList = (CurrentList) obj;
            // Each list gets its own BagWeightMapper; a null list ends in an empty holder there.
            return p.o.a.i(this.viewModel.showPacked, new BagWeightMapper<Object, Object>(this, currentList));
        }
    }
}
