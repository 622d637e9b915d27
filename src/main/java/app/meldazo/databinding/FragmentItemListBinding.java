/*
 * Gives list screens typed access to one RecyclerView, set once by the constructor. inflate loads
 * the item list layout through the data binding library with its default component.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts that expose a single RecyclerView, which is fixed at construction.
 */
public abstract class FragmentItemListBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A compile-time constant, inlined into classes that read it.
   */
  public static final int NONE = 0;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listRecyclerView;

  public FragmentItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter recyclerView is stored under the name listRecyclerView.
    this.listRecyclerView = recyclerView;
  }

    public static FragmentItemListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentItemListBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_item_list, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
