/*
 * Holds the editable fields of one bag as LiveData and runs load, save and delete as coroutines in
 * the view model scope. Those coroutines are cancelled when the view model is cleared. A non-null
 * bagId starts a load through LoadBagAction during construction. saveBag and deleteBag start a new
 * coroutine on each call and return at once.
 */
package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.BagDao;
import app.meldazo.database2.ItemListJoinDao;
import app.meldazo.database2.RoomRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BagEditorViewModel extends AndroidViewModel {
    /**
     * When null, no load runs and the holders keep their initial values.
     */
    public final Integer bagId;
    public final PackingListDatabase database;
    public final RoomRepository repository;

    // Define and get instances of the DAOs used for database queries
    public final BagDao bagDao;
    public final ItemListJoinDao packingListDao;

    public final MutableLiveData<String> nameHolder;
    public final MutableLiveData<String> colourHolder;
    public final MutableLiveData<Boolean> flagHolder;
    public final MutableLiveData<Integer> countHolder;
    public final MutableLiveData<Boolean> packedHolder;

    public BagEditorViewModel(Integer bagId, Application application) {
        super(application);
        this.bagId = bagId;
        database = PackingListDatabase.Companion.getInstance(application);
        repository = RoomRepository.Companion.getInstance(application);
        // The DAOs come from the database methods shown here and are cast to the field types.
        bagDao = (BagDao) database.itemDao();
        packingListDao = database.bagDao();
        nameHolder = new MutableLiveData<>();
        // Only the colour starts with a value, a fixed hex string; the other holders stay empty
        // until something sets them.
        colourHolder = new MutableLiveData<>("#0288D1");
        flagHolder = new MutableLiveData<>();
        countHolder = new MutableLiveData<>();
        packedHolder = new MutableLiveData<>();
        if (bagId != null) {
            // The load is asynchronous, so the constructor returns before the holders are filled.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new LoadBagAction(this, null));
        }
    }

    public final void saveBag() {
        // Each call builds a new SaveBagAction for this view model; the work ends early if the
        // view model is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SaveBagAction(this).saveBag(continuation));
    }

    public final void deleteBag() {
        // Same pattern as saveBag, with a new DeleteBagCoroutine for each call.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new DeleteBagCoroutine(this).invoke(continuation));
    }
}
