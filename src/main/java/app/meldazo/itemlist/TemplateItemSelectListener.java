/*
 * Handles a pick in a popup category list on the template item editor. It closes the popup, sets
 * the chosen Category's categoryId on the editor's view model, then hides the keyboard. Position i
 * indexes items directly, so the list must be the one the popup displays.
 */
package app.meldazo.itemlist;

import android.view.View;
import android.widget.AdapterView;

import app.meldazo.database2.Category;
import app.meldazo.fragments.TemplateItemEditorFragment;

import java.util.List;

public final class TemplateItemSelectListener implements AdapterView.OnItemClickListener {
    public final TemplateItemEditorFragment fragment;
    public final androidx.appcompat.widget.ListPopupWindow dialog;
    public final List items;

    public TemplateItemSelectListener(TemplateItemEditorFragment templateItemEditorFragment, androidx.appcompat.widget.ListPopupWindow listPopup, List list) {
        this.fragment = templateItemEditorFragment;
        this.dialog = listPopup;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.dialog.dismiss();
        Category category = (Category) this.items.get(i);
        this.fragment.getViewModel().setCategory(category.categoryId);
        this.fragment.hideKeyboard();
    }
}
