package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.CategoriesDao;
import app.meldazo.database2.PackingListsDao;
import app.meldazo.database2.RoomRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The category editor: the category being edited (templateId, null for a new one), its name and
 * colour, and what saving or deleting it reports back.
 */
public final class CategoryEditorViewModel extends AndroidViewModel {
    public final Integer templateId;
    public final PackingListDatabase database;
    public final RoomRepository repository;

    // packingListDao() hands out the categories DAO, categoryDao() the items DAO
    public final PackingListsDao templateDao;
    public final CategoriesDao itemDao;

    public final MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> colourLiveData = new MutableLiveData<>();
    // The id of the saved category
    public final MutableLiveData<Integer> bagsLiveData = new MutableLiveData<>();
    // True when a delete was refused because items are in the category
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    // True once the category is deleted
    public final MutableLiveData<Boolean> itemsLiveData = new MutableLiveData<>();

    public CategoryEditorViewModel(Integer categoryId, Application application) {
        super(application);
        this.templateId = categoryId;
        database = PackingListDatabase.Companion.getInstance(application);
        repository = RoomRepository.Companion.getInstance(application);
        templateDao = database.packingListDao();
        itemDao = database.categoryDao();
        if (categoryId != null) {
            GetCategoryCoroutineKt.getCategory(this);
        }
    }

    public final void saveCategory() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SaveCategoryRunner(this).saveCategory(continuation));
    }

    public final void deleteCategory() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new DeleteCategoryCoroutine2(this).run(continuation));
    }
}
