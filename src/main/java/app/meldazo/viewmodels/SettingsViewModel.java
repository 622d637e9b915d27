/*
 * Gives settings screens a view model that holds one RoomRepository, taken from the companion's
 * getInstance for the given application; it has no methods of its own.
 */
package app.meldazo.viewmodels;

import android.app.Application;

import app.meldazo.database2.RoomRepository;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends androidx.lifecycle.AndroidViewModel {

    /**
     * Public and final, so callers reach the data layer directly through this field.
     */
    public final RoomRepository repository;

    public SettingsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Application app = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(app, "getApplication<Application>()");
        app.getApplicationContext();
        this.repository = RoomRepository.Companion.getInstance(application);
    }
}
