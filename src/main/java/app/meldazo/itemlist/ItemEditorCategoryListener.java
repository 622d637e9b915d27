/*
 * Handles a pick in a popup list on the item editor by closing the popup and passing the chosen
 * Bag's id to the editor view model's setBag. It then hides the keyboard. The position must index
 * the same list the popup shows.
 */
package app.meldazo.itemlist;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import app.meldazo.database2.Bag;
import app.meldazo.fragments.ItemEditorFragment;

import java.util.List;

public final class ItemEditorCategoryListener implements AdapterView.OnItemClickListener {
    public final ItemEditorFragment fragment;
    public final ListPopupWindow dialog;
    public final List items;

    public ItemEditorCategoryListener(ItemEditorFragment itemEditorFragment, ListPopupWindow listPopup, List list) {
        this.fragment = itemEditorFragment;
        this.dialog = listPopup;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.dialog.dismiss();
        this.fragment.getItemEditorViewModel().setBag(((Bag) this.items.get(i)).id);
        this.fragment.hideKeyboard();
    }
}
