/*
 * Sends the main screen to the list editor with a listId of -1. One class serves two buttons, told
 * apart by a source code fixed at construction (0 or 1), and both codes take the same navigation.
 */
package app.meldazo.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.meldazo.R;

/**
 * Opens the list editor for a new list, from the new list button or the empty view.
 */
public final class ListEditorClickListener implements View.OnClickListener {
    /**
     * Source 0 is set on the floating new-list button in MainFragment.
     */
    public static final ListEditorClickListener NEW_LIST_CLICK = new ListEditorClickListener(0);
    /**
     * Source 1 is set on the empty view's action button in MainFragment.
     */
    public static final ListEditorClickListener EMPTY_VIEW_CLICK = new ListEditorClickListener(1);
    public final int source;

    @Override
    public final void onClick(View view) {
        int source = this.source;
        // Source 1 takes this branch and source 0 falls through below, but both build the same
        // Bundle and navigate to the same destination.
        if (source != 0) {
            if (source != 1) {
                // Any source other than 0 or 1 ends here, and throw null raises a
                // NullPointerException.
                throw null;
            }
            NavController navController = Navigation.findNavController(view);
            Bundle params = new Bundle();
            params.putInt("listId", -1);
            navController.navigate(R.id.action_mainFragment_to_listEditorFragment, params);
            return;
        }
        NavController navController = Navigation.findNavController(view);
        Bundle params = new Bundle();
        params.putInt("listId", -1);
        navController.navigate(R.id.action_mainFragment_to_listEditorFragment, params);
    }

    public ListEditorClickListener(int source) {
        this.source = source;
    }
}
