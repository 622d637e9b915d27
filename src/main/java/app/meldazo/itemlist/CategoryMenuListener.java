/*
 * Handles a click in one category's popup menu. The delete entry shows a confirmation dialog whose
 * arguments carry the category id as an int under "objectId" and whose target is the categories
 * fragment. The edit entry navigates to the category editor with the id converted to a string.
 * Unknown menu ids return false; the two handled ones return true.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.meldazo.R;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.fragments.CategoriesFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CategoriesFragment categoriesFragment;
    public final int categoryId;

    public CategoryMenuListener(CategoriesFragment categoriesFragment, int i) {
        this.categoriesFragment = categoriesFragment;
        this.categoryId = i;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullExpressionValue(menuItem, "it");
        int itemId = menuItem.getItemId();
        // The message resource passed to the dialog's constructor is category-specific; the rest
        // of the setup matches the bag menu's delete path, including the fixed show tag.
        if (itemId == R.id.deleteCategory) {
            DeleteAlertDialogFragment deleteAlertDialogFragment = new DeleteAlertDialogFragment(R.string.delete_category_message);
            Bundle bundle = new Bundle();
            bundle.putInt("objectId", this.categoryId);
            deleteAlertDialogFragment.setArguments(bundle);
            deleteAlertDialogFragment.setTargetFragment(this.categoriesFragment, 0);
            deleteAlertDialogFragment.show(this.categoriesFragment.getParentFragmentManager(), "DeleteAlertDialogFragment");
        } else if (itemId != R.id.editCategory) {
            return false;
        } else {
            // For example, categoryId 12 is passed as the string "12" under "categoryId", which
            // CategoryEditorFragmentArgs reads on the other side.
            NavHostFragment.findNavController(this.categoriesFragment).navigate(R.id.action_categoriesFragment_to_categoryEditorFragment, new ActionCategoriesFragmentToCategoryEditorFragment(String.valueOf(this.categoryId)).getArguments(), null);
            return true;
        }
        return true;
    }
}
