/*
 * Handles a click in one bag's popup menu. The delete entry opens a confirmation dialog aimed at
 * the bags fragment. The edit entry navigates to the bag editor. The bag id is kept as an int; the
 * dialog receives it as an int under "objectId", and the editor receives it as a string through
 * ActionBagsFragmentToBagEditorFragment.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.meldazo.R;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.fragments.BagsFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BagMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BagsFragment bagsFragment;
    public final int bagId;

    public BagMenuListener(BagsFragment bagsFragment, int i) {
        this.bagsFragment = bagsFragment;
        this.bagId = i;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullExpressionValue(menuItem, "it");
        int itemId = menuItem.getItemId();
        // The dialog gets the id in its arguments and the bags fragment as its target, then is
        // shown on that fragment's parent manager under a fixed tag.
        if (itemId == R.id.deleteBag) {
            DeleteAlertDialogFragment deleteAlertDialogFragment = new DeleteAlertDialogFragment(R.string.delete_bag_message);
            Bundle bundle = new Bundle();
            bundle.putInt("objectId", this.bagId);
            deleteAlertDialogFragment.setArguments(bundle);
            deleteAlertDialogFragment.setTargetFragment(this.bagsFragment, 0);
            deleteAlertDialogFragment.show(this.bagsFragment.getParentFragmentManager(), "DeleteAlertDialogFragment");
        } else if (itemId != R.id.editBag) {
            return false;
        } else {
            // For example, bagId 7 becomes the string "7" stored under "bagId" in the bundle
            // passed with the editor action.
            NavHostFragment.findNavController(this.bagsFragment).navigate(R.id.action_bagsFragment_to_bagEditorFragment, new ActionBagsFragmentToBagEditorFragment(String.valueOf(this.bagId)).getArguments(), null);
        }
        return true;
    }
}
