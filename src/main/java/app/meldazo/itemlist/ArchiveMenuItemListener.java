/*
 * Handles the popup menu for one archived list, sending each choice to the archive fragment for
 * the list id fixed at construction. Saving as a template and deleting go through the fragment's
 * dialogs, while editing opens the list editor.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.navigation.NavController;

import app.meldazo.R;
import app.meldazo.fragments.ArchiveFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Listens for selection of menu items for each item in the archive list.
 */
public final class ArchiveMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final ArchiveFragment archiveFragment;
    public final int listId;

    public ArchiveMenuItemListener(ArchiveFragment archiveFragment, int listId) {
        this.archiveFragment = archiveFragment;
        this.listId = listId;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        switch (it.getItemId()) {
            case R.id.saveAsTemplate:
                archiveFragment.showTemplateDialog(listId);
                return true;
            case R.id.editList:
                // Editing stores the list id in the archive view model and also passes it to the
                // editor as the listId navigation argument.
                archiveFragment.archiveViewModel.currentListId.setValue(listId);
                NavController navController = NavHostFragment.findNavController(archiveFragment);
                Bundle args = new Bundle();
                args.putInt("listId", listId);
                navController.navigate(R.id.action_archiveFragment_to_listEditorFragment, args, null);
                return true;
            case R.id.deleteList:
                archiveFragment.showDeleteDialog(listId);
                return true;
            // Any other menu id returns false, so the click is left unconsumed.
            default:
                return false;
        }
    }

}
