/*
 * Handles the choices in a packing list's popup menu on behalf of MainFragment, acting on the id
 * given as fragmentid. Delete and save-as-template open the fragment's matching dialog for that
 * id, while edit navigates to the list editor with the id sent under "listId". Each handled item
 * returns true to mark the click consumed; any other item returns false, leaving it to other
 * handlers.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.navigation.NavController;

import app.meldazo.R;
import app.meldazo.fragments.MainFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;


public final class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final MainFragment fragment;
  public final int fragmentid;

  public PopupMenuListener(MainFragment mainFragment, int i) {
    this.fragment = mainFragment;
    this.fragmentid = i;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    Intrinsics.checkNotNullExpressionValue(menuItem, "it");
    int itemId = menuItem.getItemId();
    if (itemId == R.id.deleteList) {
      MainFragment mainFragment = this.fragment;
      int i = this.fragmentid;
      int requestCode = MainFragment.DEFAULT_REQUEST_CODE;
      mainFragment.showDeleteDialog(i);
      return true;
    } else if (itemId == R.id.saveAsTemplate) {
      MainFragment mainFragment2 = this.fragment;
      int i2 = this.fragmentid;
      int requestCode2 = MainFragment.DEFAULT_REQUEST_CODE;
      mainFragment2.showTemplateDialog(i2);
      return true;
    } else if (itemId == R.id.editList) {
      NavController navController = NavHostFragment.findNavController(this.fragment);
      int id = this.fragmentid;
      Bundle bundle = new Bundle();
      bundle.putInt("listId", id);
      // The null third argument means no NavOptions are supplied, so the action's own options
      // apply.
      navController.navigate(R.id.action_mainFragment_to_listEditorFragment, bundle, null);
      return true;
    }
    return false;
  }
}
