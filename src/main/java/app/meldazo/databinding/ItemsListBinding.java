/*
 * Abstract binding for the inventory item list layout. It holds the single RecyclerView in a final
 * field and offers a static inflate method built on the default binding component.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemsListBinding extends ViewDataBinding {
  // Set once when the class is initialised.
  public static final int INIT_MARKER;
  static {
    // Assigned in a static block, so it is not a compile-time constant.
    INIT_MARKER = 0;
  }

  public final RecyclerView itemsRecyclerView;

  public ItemsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsRecyclerView = itemsRecyclerView;
  }

    public static ItemsListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The binding is inflated from fragment_inventory_item_list, attaching to root only when
        // attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<ItemsListBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_inventory_item_list, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
