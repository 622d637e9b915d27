/*
 * Reacts to a pick in a popup list of bags on the template container screen. It closes the popup,
 * reads the fragment's view model through its accessor, and updates the repository. The position
 * indexes items directly, so items must be the list the popup displays, holding Bag elements.
 */
package app.meldazo.itemlist;

import android.view.View;
import android.widget.AdapterView;

import app.meldazo.database2.Bag;
import app.meldazo.fragments.InventoryTemplateContainerFragment;
import app.meldazo.viewmodels.InventoryTemplateContainerViewModel;

import java.util.List;

public final class InventoryTemplateContainerItemListener implements AdapterView.OnItemClickListener {
    public final InventoryTemplateContainerFragment fragment;
    public final androidx.appcompat.widget.ListPopupWindow dialog;
    public final List items;

    public InventoryTemplateContainerItemListener(InventoryTemplateContainerFragment inventoryTemplateContainerFragment, androidx.appcompat.widget.ListPopupWindow listPopup, List list) {
        this.fragment = inventoryTemplateContainerFragment;
        this.dialog = listPopup;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.dialog.dismiss();
        Bag bag = (Bag) this.items.get(i);
        InventoryTemplateContainerViewModel viewModel = InventoryTemplateContainerFragment.access$getViewModel(this.fragment);
        Integer bagId = bag.id;
        // Two repository calls run in this order: the picked bag becomes the bag for adding items,
        // then the repository's new-bag state is cleared.
        viewModel.repository.setBagForAddingItems(bagId);
        viewModel.repository.clearNewBag();
    }
}
