/*
 * Handles a pick in a popup list on the item editor by closing the popup and passing the chosen
 * Category's categoryId to the editor view model's setCategory. It then hides the keyboard.
 * Position i indexes items directly, so items must match the popup's entries in order.
 */
package app.meldazo.itemlist;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import app.meldazo.database2.Category;
import app.meldazo.fragments.ItemEditorFragment;

import java.util.List;

public final class ItemEditorItemListener implements AdapterView.OnItemClickListener {
    public final ItemEditorFragment fragment;
    public final ListPopupWindow dialog;
    public final List items;

    public ItemEditorItemListener(ItemEditorFragment itemEditorFragment, ListPopupWindow listPopup, List list) {
        this.fragment = itemEditorFragment;
        this.dialog = listPopup;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.dialog.dismiss();
        this.fragment.getItemEditorViewModel().setCategory(((Category) this.items.get(i)).categoryId);
        this.fragment.hideKeyboard();
    }
}
