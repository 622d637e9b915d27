/*
 * Base binding for a layout with two action text views, holding references to them for subclasses
 * that do the binding work.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemActionsBinding extends ViewDataBinding {
    @NonNull
    public final TextView deleteItemTextView;

    @NonNull
    public final TextView removeItemTextView;

    /**
     * The views are assigned only after the superclass constructor, which receives the number of
     * observed slots the subclass will watch.
     */
    public AbstractItemActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView deleteItemTextView, TextView removeItemTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteItemTextView = deleteItemTextView;
        this.removeItemTextView = removeItemTextView;
    }
}
