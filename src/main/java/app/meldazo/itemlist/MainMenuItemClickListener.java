/*
 * Handles the popup menu for one list. The delete entry asks the MainFragment to show its delete
 * dialog for the list id. The edit entry navigates to the list editor with that id as the listId
 * argument. Other entries are left unhandled.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.navigation.NavController;

import app.meldazo.R;
import app.meldazo.fragments.MainFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainFragment fragment;
    public final int listId;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        boolean handled = true;
        switch(it.getItemId()) {
            case R.id.deleteList:
                this.fragment.showDeleteDialog(this.listId);
                break;
            case R.id.editList:
                NavController navController = NavHostFragment.findNavController(this.fragment);
                int listId = this.listId;
                Bundle bundle = new Bundle();
                bundle.putInt("listId", listId);
                navController.navigate(R.id.action_mainFragment_to_listEditorFragment, bundle, null);
                break;
            default:
                // Any other menu id returns false, so the click is reported as not consumed.
                handled = false;
        }

        return handled;
    }

    public MainMenuItemClickListener(MainFragment fragment, int listId) {
        this.fragment = fragment;
        this.listId = listId;
    }
}
