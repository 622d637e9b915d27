/*
 * Abstract binding for fragment_archive. It keeps the archive RecyclerView and the empty-state
 * CardView in final fields. The static inflate method builds the binding from that layout resource
 * with the default binding component.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentArchiveBinding extends ViewDataBinding {
  // Set once when the class is initialised.
  public static final int INIT_MARKER;
  static {
    // Assigned in a static block, so the field is not a compile-time constant and other classes
    // read it at run time.
    INIT_MARKER = 0;
  }

  public final RecyclerView archiveRecyclerView;

  public final CardView emptyView;

  public FragmentArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView archiveRecyclerView, CardView emptyView, TextView emptyViewBody,
      ImageView emptyViewImage, TextView emptyViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archiveRecyclerView = archiveRecyclerView;
    this.emptyView = emptyView;
  }

    public static FragmentArchiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_archive into root, attaching it only when attachToRoot
        // is true, and returns the binding typed as FragmentArchiveBinding.
        return androidx.databinding.ViewDataBinding.<FragmentArchiveBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_archive, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
