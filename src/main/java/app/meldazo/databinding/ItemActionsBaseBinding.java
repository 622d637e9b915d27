/*
 * Abstract holder for an item-actions layout's remove and delete text views, which a concrete
 * binding supplies once through the constructor along with the root.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemActionsBaseBinding extends ViewDataBinding {
    public final TextView deleteItemText;
    public final TextView removeItemText;

    public ItemActionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView deleteItemText
        , TextView removeItemText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteItemText = deleteItemText;
        this.removeItemText = removeItemText;
    }

}
