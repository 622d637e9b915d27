/*
 * Handles a pick from a dialog list of categories. The pressed index selects a Category from
 * templates, the fragment's current category is selected, and then the chosen category id is
 * inserted through the view model's repository.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;

import app.meldazo.database2.Category;
import app.meldazo.fragments.TemplateContainerFragment;
import app.meldazo.viewmodels.ItemTemplateViewModel;

import java.util.List;

public final class TemplateSelectListener implements DialogInterface.OnClickListener {

    public final TemplateContainerFragment fragment;

    public final List templates;

    public TemplateSelectListener(TemplateContainerFragment fragment, List templates) {
        this.fragment = fragment;
        this.templates = templates;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = 0;
        for (int total = templates.size(); i < total; i++) {
            // Only the index equal to which acts. An index outside the list, such as the negative
            // codes used for dialog buttons, does nothing and leaves the dialog open.
            if (i == which) {
                fragment.selectCurrentCategory();
                ItemTemplateViewModel viewModelOf = TemplateContainerFragment.viewModelOf(fragment);
                int categoryId = ((Category) templates.get(i)).categoryId;
                viewModelOf.repository.insertCategory(categoryId);
                dialog.dismiss();
            }
        }
    }

}
