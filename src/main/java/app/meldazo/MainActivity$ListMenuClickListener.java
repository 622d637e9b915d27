/*
 * Handles taps on the archive, templates and inventory drawer items. Each of the three indices
 * logs its own tag and calls clearLivePrefs2 on the view model. It then returns false, so the
 * click is not consumed and normal menu handling continues.
 */
package app.meldazo;

import android.view.MenuItem;

import app.meldazo.viewmodels.MainActivityViewModel;

import timber.log.Timber;

public final class MainActivity$ListMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int index;
    public final Object viewModel;

    public MainActivity$ListMenuClickListener(int index, Object viewModel) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The index is set by onCreate: 0 is archive, 1 is templates and 2 is inventory. Any other
        // index throws a NullPointerException on click.
        switch (this.index) {
            case 0:
                Timber.v("archive clicked", new Object[0]);
                ((MainActivityViewModel) this.viewModel).clearLivePrefs2();
                break;
            case 1:
                Timber.v("templates clicked", new Object[0]);
                ((MainActivityViewModel) this.viewModel).clearLivePrefs2();
                break;
            case 2:
                Timber.v("inventory clicked", new Object[0]);
                ((MainActivityViewModel) this.viewModel).clearLivePrefs2();
                break;
            default:
                throw null;
        }

        return false;
    }
}
