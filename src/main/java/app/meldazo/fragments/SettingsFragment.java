/*
 * Settings screen built from the fragment_settings XML. After inflating it, the screen gets a
 * fragment-scoped SettingsViewModel through FeedViewModelFactory. It then attaches a
 * PreferenceChangeListener to the bag-view switch, so each change to that switch reaches the view
 * model's repository.
 */
package app.meldazo.fragments;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import app.meldazo.R;
import app.meldazo.viewmodels.SettingsViewModel;
import app.viewmodel.factories.FeedViewModelFactory;

import org.jetbrains.annotations.Nullable;

public final class SettingsFragment extends PreferenceFragmentCompat {
    public SettingsFragment() {
    }


    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String rootKey) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.fragment_settings, rootKey);
        Activity activity = this.getActivity();
        // getActivity is null when the fragment is detached, and the factory needs the
        // Application, so setup stops here.
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();
        ViewModelProvider.Factory factory = new FeedViewModelFactory(application);
        ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(),
                factory);
        String canonicalModelName = SettingsViewModel.class.getCanonicalName();
        if (canonicalModelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            // The key matches ViewModelProvider's default key format, so the instance is kept in
            // this fragment's store across configuration changes.
            SettingsViewModel viewModel = (SettingsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalModelName, SettingsViewModel.class);
            // The cast assumes the XML entry under bag_view_default_setting_key is a
            // SwitchPreference. Any other preference type there throws a ClassCastException.
            SwitchPreference preference = (SwitchPreference) this.findPreference(this.getString(R.string.bag_view_default_setting_key));
            // findPreference returns null when the key is absent from the XML, and then no
            // listener is attached.
            if(preference!=null) {
                preference.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) (new PreferenceChangeListener(viewModel)));
            }

        }
    }



    @Override
    public void onDestroyView() {
        // Only the superclass teardown runs. No listener is removed here.
        super.onDestroyView();

    }

}
