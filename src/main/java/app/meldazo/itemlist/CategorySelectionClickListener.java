/*
 * Handles a pick from a category list dialog. The clicked position selects a Category from the
 * list given at construction. The fragment's current selection is saved, then the category's id
 * goes to the repository's insertCategory before the dialog closes.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;

import app.meldazo.database2.Category;
import app.meldazo.fragments.ListContainerFragment;
import app.meldazo.viewmodels.ListContainerViewModel;

import java.util.List;
import timber.log.Timber;

public final class CategorySelectionClickListener implements DialogInterface.OnClickListener {
    public final ListContainerFragment fragment;
    public final List categories;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int size = this.categories.size();
        // Only the index equal to which acts. A which outside 0 to size-1 matches nothing, so the
        // dialog stays open.
        for (int index = 0; index < size; index++) {
            if (index == which) {
                this.fragment.saveCurrentSelection();
                ListContainerViewModel viewModel = ListContainerFragment.getListContainerViewModel(this.fragment);
                int categoryId = ((Category) this.categories.get(index)).categoryId;
                Object[] logArgs = new Object[0];
                Timber.v("insert category called", logArgs);
                viewModel.listRepository.insertCategory(categoryId);
                dialog.dismiss();
            }
        }

    }

    public CategorySelectionClickListener(ListContainerFragment fragment, List categories) {
        this.fragment = fragment;
        this.categories = categories;
    }
}
