package app.meldazo.itemlist;

import android.view.View;
import android.widget.AdapterView;

import app.meldazo.database2.Bag;
import app.meldazo.fragments.ItemEditorFragment;

import java.util.List;

public final class ItemEditorCategoryListener implements AdapterView.OnItemClickListener {
    public final ItemEditorFragment fragment;
    public final p.b.i.k0 dialog;
    public final List items;

    public ItemEditorCategoryListener(ItemEditorFragment itemEditorFragment, p.b.i.k0 listPopup, List list) {
        this.fragment = itemEditorFragment;
        this.dialog = listPopup;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.dialog.dismiss();
        // The chosen entry is cast to Bag and its id goes to setBag, so items must keep the
        // popup's order.
        ItemEditorFragment.access$getViewModel(this.fragment).setBag(((Bag) this.items.get(i)).id);
        this.fragment.hideKeyboard();
    }
}
