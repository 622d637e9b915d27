/*
 * Listener for the settings screen that passes a preference's new value on to the settings view
 * model's repository.
 */
package app.meldazo.fragments;

import androidx.preference.Preference;

import app.meldazo.database2.RoomRepository;
import app.meldazo.viewmodels.SettingsViewModel;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsViewModel viewModel;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A Boolean value is written to the repository with setBagView. Any other value type
        // launches DeleteBagViewAction on the repository's scope instead.
        int isBoolean = (newValue instanceof Boolean) ? 1 : 0;
        if (isBoolean == 1) {
            boolean isBagView = ((Boolean)newValue).booleanValue() == true;
            this.viewModel.repository.setBagView(isBagView);
        } else {
            RoomRepository repository = this.viewModel.repository;
            BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomRepository.DeleteBagViewAction(repository, null));
        }

        // Returning true lets the preference save the new value.
        return true;
    }

    public PreferenceChangeListener(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
