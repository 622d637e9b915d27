package app.meldazo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts that expose a single RecyclerView, which is fixed at construction.
 */
public abstract class RecyclerBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
