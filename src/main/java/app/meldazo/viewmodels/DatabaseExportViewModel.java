package app.meldazo.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.SettingsDao;

import java.io.File;

/**
 * Holds the paths of database copies and status flags; the copies are deleted when it is cleared.
 */
public final class DatabaseExportViewModel extends p.r.a {

    public final Context appContext;
    public final SharedPreferences preferences;
    public final p.r.t_2<Boolean> exportDone;
    public final p.r.t_2<String> dbCopyPath;
    public final p.r.t_2<String> dbPath;
    public final p.r.t_2<Boolean> isBusy;
    public final SettingsDao dao;
    public final p.r.t_2<Boolean> importDone;
    public final PackingListDatabase database;
    public final p.r.t_2<Boolean> restored;

    public DatabaseExportViewModel(Application application) {
        super(application);
        s.p.c.h.e(application, "application");
        Application app = this.c_3;
        s.p.c.h.d(app, "getApplication<Application>()");
        this.appContext = app.getApplicationContext();
        this.preferences = p.v.j.a(this.appContext);
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.dao = this.database.settingsDao();
        this.dbPath = new p.r.t_2<>();
        this.dbCopyPath = new p.r.t_2<>();
        this.isBusy = new p.r.t_2<>();
        this.importDone = new p.r.t_2<>();
        this.exportDone = new p.r.t_2<>();
        this.restored = new p.r.t_2<>();
    }

    /**
     * Deletes the files named by dbPath and dbCopyPath. Each value is parsed as a URI and only its
     * path part is used; a null value, or one without a path, is skipped. A path is cleared after
     * its delete is attempted, whether or not the file was removed, so a second call does nothing.
     */
    public final void deleteDatabaseCopies() {
        String uri = dbPath.d();
        String dbFilePath = uri != null ? Uri.parse(uri).getPath() : null;
        String uri2 = dbCopyPath.d();
        String copyFilePath = uri2 != null ? Uri.parse(uri2).getPath() : null;
        File file = dbFilePath != null ? new File(dbFilePath) : null;
        File copyFile = copyFilePath != null ? new File(copyFilePath) : null;
        if (file != null) {
            file.delete();
            Object[] noArgs = new Object[0];
            v.a.a.d.f("Database copy deleted", noArgs);
            dbPath.k(null);
        }
        if (copyFile != null) {
            copyFile.delete();
            Object[] noArgs2 = new Object[0];
            v.a.a.d.f("Database copy deleted", noArgs2);
            dbCopyPath.k(null);
        }
    }

    @Override
    public void b() {
        // Clearing the view model removes the copies, so they do not outlive it.
        deleteDatabaseCopies();
    }
}
