/*
 * Base binding for a layout made of a LinearLayout root holding two text views. It only stores the
 * view references it is given and leaves all binding work to subclasses.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCreateInventoryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView createTextView;

    @NonNull
    public final TextView inventoryTextView;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding, then keeps the three
     * views as final references for subclasses and callers.
     */
    public AbstractCreateInventoryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout rootLayout, TextView createTextView,
        TextView inventoryTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.createTextView = createTextView;
        this.inventoryTextView = inventoryTextView;
    }
}
