/*
 * Holds the data behind a weight chart for the current list, which comes from the repository. A
 * two-level switch map combines that list with a Boolean flag to choose a per-category or per-bag
 * breakdown, so changing either the list or the flag rebuilds the chart's LiveData. Summary loads
 * and flag changes run as coroutines in the view model's scope.
 */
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

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import app.meldazo.database2.ItemListJoinDao;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

public final class ListSummaryViewModel extends AndroidViewModel {
    public final PackingListDatabase database;
    public final CategoryDao listDao;
    public final BagDao bagDao;
    public final ItemListJoinDao itemDao;
    public final RoomRepository preferences;
    public final LiveData<CurrentList> currentList;
    public final MutableLiveData<Boolean> showPacked;
    public final MutableLiveData<List<BagSummary>> bagSummaries;
    public final MutableLiveData<List<CategorySummary>> categorySummaries;
    public final LiveData<List<PieChartItem>> bagLiveData;

    public ListSummaryViewModel(Application application) {
        super(application);
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.preferences = RoomRepository.Companion.getInstance(application);
        this.database.settingsDao();
        this.listDao = (CategoryDao) this.database.packingListDao();
        this.bagDao = (BagDao) this.database.itemDao();
        this.itemDao = this.database.bagDao();
        this.currentList = this.preferences.currentList;
        // Starts true, so the first breakdown shown is by category.
        this.showPacked = new MutableLiveData<>(true);
        this.bagSummaries = new MutableLiveData<>();
        this.categorySummaries = new MutableLiveData<>();
        // currentList feeds BagOwner, which switches to showPacked and then to a BagWeightMapper
        // query, so a new list or a flipped flag each swap the inner query, and the outer
        // switchMap drops the old inner stream.
        LiveData data = Transformations.switchMap(this.currentList, new BagOwner(this));
        this.bagLiveData = data;
    }

    /** The flag that picks categories (true) or bags for the chart; ChangeSummaryOptionAction flips it. */
    public final MutableLiveData<Boolean> getCategorySummaryOption() {
        return this.showPacked;
    }

    /**
     * Returns the same LiveData as getCategorySummaryOption, typed read-only so callers cannot set
     * it.
     */
    public final LiveData<Boolean> getShowCategories() {
        return this.showPacked;
    }

    /** The chart's slices: the current list's weight by category or by bag. */
    public final LiveData<List<PieChartItem>> getBreakdownItems() {
        return this.bagLiveData;
    }

    public final CategoryDao getCategoryDao() {
        return this.listDao;
    }

    /**
     * Launched in the view model scope, so the work is cancelled when the view model is cleared;
     * listId is passed on as given, null included.
     */
    public final void getBagSummaries(Integer listId) {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> BagSummariesCoroutineKt.loadBagSummaries(this, listId, cont));
    }

    /**
     * Same launch pattern as getBagSummaries, for the per-category summaries.
     */
    public final void getCategorySummaries(Integer listId) {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> CategorySummariesCoroutineKt.loadCategorySummaries(this, listId, cont));
    }

    /**
     * Runs ChangeSummaryOptionAction in the view model scope; a change to the flag reaches the
     * chart through the switch maps built in the constructor.
     */
    public final void changeSummaryOption() {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new ChangeSummaryOptionAction(this).invoke(cont));
    }

    /** Switches the chart data source whenever the current list changes. */
    public static final class BagOwner implements androidx.arch.core.util.Function {
        /**
         * BagWeightMapper reaches this as owner.viewModel to get the DAOs and the flag.
         */
        public final ListSummaryViewModel viewModel;

        public BagOwner(ListSummaryViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final Object apply(Object obj) {
            CurrentList currentList = (CurrentList) obj;
            // A null currentList is passed through, and BagWeightMapper then returns a LiveData
            // that never emits, whatever the flag.
            return Transformations.switchMap(this.viewModel.showPacked, new BagWeightMapper<Object, Object>(this, currentList));
        }
    }
}
