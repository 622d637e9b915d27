/*
 * Holds the four text views of a list context menu: summary, edit, save as template and delete. A
 * concrete binding fills them once through the constructor and passes the binding component, root
 * and field count up to ViewDataBinding. No variables or binding logic are declared here.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentListContextMenuDialogBinding extends ViewDataBinding {
    public final TextView deleteListText;
    public final TextView editListText;
    public final TextView listSummaryText;
    public final TextView saveAsTemplateText;

    public FragmentListContextMenuDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView deleteListText
        , TextView editListText
        , TextView listSummaryText
        , TextView saveAsTemplateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteListText = deleteListText;
        this.editListText = editListText;
        this.listSummaryText = listSummaryText;
        this.saveAsTemplateText = saveAsTemplateText;
    }

}
