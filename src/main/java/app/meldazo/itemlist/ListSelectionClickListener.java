/*
 * Handles a pick from a bag list dialog. The clicked position picks a Bag from the list and the
 * fragment's selection is saved. The bag's id then goes to the repository's insertBag and the
 * dialog closes.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;

import app.meldazo.database2.Bag;
import app.meldazo.fragments.ListContainerFragment;
import app.meldazo.viewmodels.ListContainerViewModel;

import java.util.List;

public final class ListSelectionClickListener implements DialogInterface.OnClickListener {
    public final ListContainerFragment fragment;
    public final List items;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int size = this.items.size();
        for (int index = 0; index < size; index++) {
            // Acts only when a position equals which; an out-of-range which leaves the dialog
            // open.
            if (index == which) {
                this.fragment.saveCurrentSelection();
                ListContainerViewModel viewModel = ListContainerFragment.getListContainerViewModel(this.fragment);
                int bagId = ((Bag) this.items.get(index)).id;
                viewModel.listRepository.insertBag(bagId);
                dialog.dismiss();
            }
        }

    }

    public ListSelectionClickListener(ListContainerFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }
}
