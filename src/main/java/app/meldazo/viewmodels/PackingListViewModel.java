/*
 * Holds a database handle and two DAOs from the shared PackingListDatabase, and exposes a
 * read-only count stream backed by a mutable one, plus a live list of categories obtained once at
 * construction.
 */
package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.meldazo.database2.Category;
import app.meldazo.database2.PackingListsDao;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.CategoriesDao;
import app.meldazo.database.PackingListDatabase;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PackingListViewModel extends AndroidViewModel {
    public final PackingListDatabase database;
    public final PackingListsDao categoryDao;
    public final CategoriesDao itemDao;
    /**
     * This is the writable side of count: only this reference can set new values, while consumers
     * see it through the LiveData-typed field.
     */
    public final MutableLiveData<Integer> mutableCount;
    public final LiveData<Integer> count;
    public final LiveData<List<Category>> lists;

    public PackingListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Application application2 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application2, "getApplication<Application>()");
        application2.getApplicationContext();
        this.database = PackingListDatabase.Companion.getDatabase(application);
        this.categoryDao = this.database.packingListDao();
        this.itemDao = this.database.categoryDao();
        new MutableLiveData<>();
        this.mutableCount = new MutableLiveData<>();
        this.count = this.mutableCount;
        // The categoryDao field, which holds packingListDao(), is cast to CategoryDaoImpl to
        // obtain the live list of all entries.
        this.lists = ((CategoryDaoImpl) this.categoryDao).getAllLive();
    }
}
