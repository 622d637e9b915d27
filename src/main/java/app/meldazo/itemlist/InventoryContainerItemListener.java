/*
 * Reacts to a pick in a popup list of bags by closing the popup and setting the chosen bag's id on
 * the inventory container fragment's view model. The click position indexes items directly. That
 * list must therefore match, entry for entry and in order, the list the popup shows, and every
 * element must be a Bag.
 */
package app.meldazo.itemlist;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import app.meldazo.database2.Bag;
import app.meldazo.fragments.InventoryContainerFragment;

import java.util.List;

public final class InventoryContainerItemListener implements AdapterView.OnItemClickListener {
    public final InventoryContainerFragment fragment;
    public final ListPopupWindow dialog;
    public final List items;

    public InventoryContainerItemListener(InventoryContainerFragment inventoryContainerFragment, ListPopupWindow listPopup, List list) {
        this.fragment = inventoryContainerFragment;
        this.dialog = listPopup;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.dialog.dismiss();
        this.fragment.inventoryContainerViewModel.setBag(((Bag) this.items.get(i)).id);
    }
}
