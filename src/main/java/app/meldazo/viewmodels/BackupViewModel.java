/*
 * Keeps the application context, the default shared preferences, the database instance with its
 * settings DAO, and six LiveData fields that this class never fills in itself.
 * deleteDatabaseCopies reads the two stored URI strings, turns them into file paths, deletes those
 * files and resets each path to null. onCleared calls it, so the copied files last only as long as
 * the view model.
 */
package app.meldazo.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.SettingsDao;

import java.io.File;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Holds the paths of database copies and status flags; the copies are deleted when it is cleared.
 */
public final class BackupViewModel extends AndroidViewModel {

    /**
     * Holds the application context rather than an Activity, so this long-lived view model keeps
     * no Activity alive.
     */
    public final Context appContext;
    public final SharedPreferences preferences;
    public final MutableLiveData<Boolean> exportDone;
    public final MutableLiveData<String> dbCopyPath;
    public final MutableLiveData<String> dbPath;
    public final MutableLiveData<Boolean> isBusy;
    public final SettingsDao dao;
    public final MutableLiveData<Boolean> importDone;
    public final PackingListDatabase database;
    public final MutableLiveData<Boolean> restored;

    public BackupViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Application app = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(app, "getApplication<Application>()");
        this.appContext = app.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.appContext);
        // The database is obtained through the companion's getInstance rather than built here, and
        // the settings DAO is taken from it once.
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.dao = this.database.settingsDao();
        // Every LiveData starts without a value, so getValue returns null until something sets it;
        // deleteDatabaseCopies relies on that null to skip a file.
        this.dbPath = new MutableLiveData<>();
        this.dbCopyPath = new MutableLiveData<>();
        this.isBusy = new MutableLiveData<>();
        this.importDone = new MutableLiveData<>();
        this.exportDone = new MutableLiveData<>();
        this.restored = new MutableLiveData<>();
    }

    /** BackupCreateCoroutine reads the application context as context. */
    public final Context getContext() {
        return appContext;
    }

    public final void deleteDatabaseCopies() {
        String uri = dbPath.getValue();
        String dbFilePath = uri != null ? Uri.parse(uri).getPath() : null;
        String uri2 = dbCopyPath.getValue();
        String copyFilePath = uri2 != null ? Uri.parse(uri2).getPath() : null;
        File file = dbFilePath != null ? new File(dbFilePath) : null;
        File copyFile = copyFilePath != null ? new File(copyFilePath) : null;
        // The path is reset to null even when delete returns false, so a later call does not try
        // that file again.
        if (file != null) {
            file.delete();
            Object[] noArgs = new Object[0];
            Timber.v("Database copy deleted", noArgs);
            dbPath.setValue(null);
        }
        if (copyFile != null) {
            copyFile.delete();
            Object[] noArgs2 = new Object[0];
            Timber.v("Database copy deleted", noArgs2);
            dbCopyPath.setValue(null);
        }
    }

    /**
     * Runs when the owner is finished with this view model, so the copied database files are
     * removed at that point.
     */
    @Override
    protected void onCleared() {
        deleteDatabaseCopies();
    }
}
