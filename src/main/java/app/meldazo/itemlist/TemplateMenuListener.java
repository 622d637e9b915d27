/*
 * Handles a click in one template's popup menu. Create-list and delete hand the template id to the
 * templates fragment's dialog methods. Edit navigates to the template editor with the id under
 * "templateId". Handled ids return true; any other menu id returns false so the click counts as
 * unhandled.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.navigation.NavController;

import app.meldazo.R;
import app.meldazo.fragments.TemplatesFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TemplatesFragment templatesFragment;
    public final int templateId;

    public TemplateMenuListener(TemplatesFragment templatesFragment, int i) {
        this.templatesFragment = templatesFragment;
        this.templateId = i;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullExpressionValue(menuItem, "it");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.createList) {
            this.templatesFragment.showNewListDialog(this.templateId);
        } else if (itemId == R.id.deleteTemplate) {
            this.templatesFragment.showDeleteTemplateDialog(this.templateId);
        } else if (itemId != R.id.editTemplate) {
            return false;
        } else {
            // The controller is taken from the templates fragment; the id goes into the bundle as
            // an int, for example templateId 4 is stored as the int 4 under "templateId".
            NavController navController = NavHostFragment.findNavController(this.templatesFragment);
            Bundle bundle = new Bundle();
            bundle.putInt("templateId", this.templateId);
            navController.navigate(R.id.action_templatesFragment_to_templateEditorFragment, bundle, null);
        }
        return true;
    }
}
