package app.meldazo.itemlist;

import android.view.View;
import android.widget.AdapterView;

import app.meldazo.database2.Bag;
import app.meldazo.fragments.TemplateItemEditorFragment;

import java.util.List;

import p.b.i.k0;

/**
 * This listener implements selection of a 'bag' in the dropdown list in the item interface.
 */
public final class TemplateItemPickListener implements AdapterView.OnItemClickListener {

    public final TemplateItemEditorFragment fragment;
    public final k0 dialog;
    public final List items;

    public TemplateItemPickListener(TemplateItemEditorFragment fragment, k0 dialog, List items) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // The popup is dismissed before the bag is selected.
        dialog.dismiss();
        // position indexes items directly, so items must be in the same order as the dropdown's
        // rows; an out-of-range position throws.
        Bag item = (Bag) items.get(position);
        TemplateItemEditorFragment.getViewModel(fragment).selectBag(item.id);
        fragment.hideKeyboard();
    }

}
