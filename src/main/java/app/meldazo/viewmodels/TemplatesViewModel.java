/*
 * Supplies template rows and starts the coroutine actions that copy a template's items into a
 * list. The constructor flag fixes once which of two Room queries backs the templates LiveData,
 * and that choice lasts for the view model's life. Copy work runs in the view model scope, and the
 * three Boolean LiveData flags carry results back to observers.
 */
package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.AddableTemplateListQuery;
import app.meldazo.database2.ItemListJoinDaoImpl;
import app.meldazo.database2.ItemTemplateDao;
import app.meldazo.database2.PackingListDao;
import app.meldazo.database2.RoomRepository;
import app.meldazo.database2.SettingsDao;
import app.meldazo.database2.TemplateDao;
import app.meldazo.database2.TemplateForAdapter;
import app.meldazo.database2.TemplateListQuery;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class TemplatesViewModel extends AndroidViewModel {
    public final PackingListDatabase database;
    public final TemplateDao templateDao;
    public final PackingListDao packingListDao;
    public final ItemListJoinDaoImpl itemDao;
    public final ItemTemplateDao bagDao;
    public final SettingsDao settingsDao;
    public final RoomRepository preferences;
    /**
     * Points at the same repository instance as preferences, assigned in the constructor.
     */
    public final RoomRepository repository;
    public final LiveData<List<TemplateForAdapter>> templates;
    public final MutableLiveData<Boolean> selectedFlag;
    public final MutableLiveData<Boolean> addingFlag;
    public final MutableLiveData<Boolean> loadingFlag;

    /**
     * withoutList is read once here, so switching modes means creating a new view model.
     */
    public TemplatesViewModel(boolean withoutList, Application application) {
        super(application);
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.preferences = RoomRepository.Companion.getInstance(application);
        this.templateDao = (TemplateDao) this.database.joinDao();
        this.packingListDao = (PackingListDao) this.database.settingsDao();
        this.itemDao = (ItemListJoinDaoImpl) this.database.bagDao();
        this.bagDao = (ItemTemplateDao) this.database.templateDao();
        this.repository = this.preferences;
        this.settingsDao = this.database.settingsDao();
        TemplateDao templateDaoImpl = this.templateDao;
        LiveData data;
        // The query differs only in the constant addingToList column.
        if (withoutList) {
            // Without a target list, each row carries addingToList 0 and is read by
            // TemplateListQuery. With one, rows carry 1 and are read by
            // AddableTemplateListQuery.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT templateId, template_name, description, image, 0 as addingToList \n        FROM templates_table \n        ORDER BY template_name ASC\n        ",
                    0);
            // Only templates_table is watched, the one table the query reads; neither query takes
            // bind arguments, hence the 0 passed to acquire.
            data = templateDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"templates_table"}, false,
                    new TemplateListQuery(templateDaoImpl, query));
        } else {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT templateId, template_name, description, image, 1 as addingToList \n        FROM templates_table \n        ORDER BY template_name ASC\n        ",
                    0);
            data = templateDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"templates_table"}, false,
                    new AddableTemplateListQuery(templateDaoImpl, query));
        }
        this.templates = data;
        new MutableLiveData<>();
        // The three flags start with no value, so observers are not called until an action sets
        // them.
        this.selectedFlag = new MutableLiveData<>();
        this.addingFlag = new MutableLiveData<>();
        this.loadingFlag = new MutableLiveData<>();
    }

    public void deleteTemplate(int templateId) {
        // Passes the id straight to the repository, with no coroutine launched here.
        preferences.deleteTemplate(templateId);
    }

    public void insertCurrentTemplate(int templateId) {
        // Like deleteTemplate, hands the id to the repository directly.
        preferences.insertCurrentTemplate(templateId);
    }

    /** Copies the template's items into the list; selectedFlag, or loadingFlag for an empty template, reports back. */
    public void copyTemplateItems(int templateId, int listId) {
        // The action gets this view model so it can set its flags; the launch is tied to the view
        // model scope and stops when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new CopyTemplateItemsAction(this, templateId, listId).invoke(continuation));
    }

    /** Makes a new list holding the template's items; addingFlag, or loadingFlag for an empty template, reports back. */
    public void createListAndCopyTemplate(int templateId, String listName) {
        // Same launch pattern as copyTemplateItems; listName is passed through as given.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new CreateListAndCopyTemplateAction(this, templateId, listName).invoke(continuation));
    }
}
