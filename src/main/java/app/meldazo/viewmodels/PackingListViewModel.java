package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.meldazo.database2.Category;
import app.meldazo.database.CategoryDao;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database.ItemListDao;
import app.meldazo.database.PackingListDatabase;

import java.util.List;

/**
 * Opens the shared packing list database and exposes its categories, plus a count.
 */
public final class PackingListViewModel extends p.r.a {
    public final PackingListDatabase database;
    public final CategoryDao templateDao;
    public final ItemListDao bagDao;
    public final p.r.t_2<Integer> mutableCount;
    public final LiveData<Integer> count;
    public final LiveData<List<Category>> lists;

    public PackingListViewModel(Application application) {
        super(application);
        s.p.c.h.e(application, "application");
        Application application2 = this.c_3;
        s.p.c.h.d(application2, "getApplication<Application>()");
        application2.getApplicationContext();
        this.database = PackingListDatabase.Companion.getDatabase(application);
        this.templateDao = this.database.categoryDao();
        this.bagDao = this.database.itemListDao();
        new p.r.t_2<>();
        this.mutableCount = new p.r.t_2<>();
        // count and mutableCount refer to the same object; count only exposes it under the
        // LiveData type.
        this.count = this.mutableCount;
        this.lists = ((CategoryDaoImpl) this.templateDao).getCategories();
    }
}
