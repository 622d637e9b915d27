/*
 * Handles a choice in the bag dropdown of the template item editor. It closes the popup, selects
 * the chosen bag's id in the editor's view model and then hides the keyboard.
 */
package app.meldazo.itemlist;

import android.view.View;
import android.widget.AdapterView;

import app.meldazo.database2.Bag;
import app.meldazo.fragments.TemplateItemEditorFragment;

import java.util.List;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * This listener implements selection of a 'bag' in the dropdown list in the item interface.
 */
public final class TemplateItemPickListener implements AdapterView.OnItemClickListener {

    public final TemplateItemEditorFragment fragment;
    public final ListPopupWindow dialog;
    public final List items;

    public TemplateItemPickListener(TemplateItemEditorFragment fragment, ListPopupWindow dialog, List items) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        dialog.dismiss();
        // The position indexes items directly, so the list must match the popup's entries and hold
        // Bag objects; otherwise get or the cast throws.
        Bag item = (Bag) items.get(position);
        fragment.getViewModel().selectBag(item.id);
        fragment.hideKeyboard();
    }

}
