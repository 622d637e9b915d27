/*
 * Base binding for a layout that holds a single RecyclerView, with a static inflate helper that
 * builds the concrete binding from the item-list layout.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractItemsBinding extends ViewDataBinding {
    /**
     * Set to 0 once, in the static block below.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView itemsRecyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView itemsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsRecyclerView = itemsRecyclerView;
    }

    /**
     * Delegates to ViewDataBinding.inflateInternal with the default DataBindingComponent, so
     * callers get a binding whose views are already mapped; attachToRoot decides whether the
     * inflated view is added to root.
     */
    public static AbstractItemsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<AbstractItemsBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_inventory_template_item_list, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
