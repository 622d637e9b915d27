/*
 * Concrete binding for the image viewer layout. mapBindings fills four slots, with the root
 * ConstraintLayout at 0 and the photo view, toolbar frame and toolbar at 1 to 3, and the
 * constructor reorders them for ImageViewerBinding. No variables or observables exist, so a rebind
 * just clears the dirty flag.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class ImageViewerBindingImpl extends ImageViewerBinding {
  /**
   * 0x1 requests a full rebind; it is set by the constructor and invalidateAll and cleared by
   * executeBindings.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photo_view, 1);
    sViewsWithIds.put(R.id.toolbar_container, 2);
    sViewsWithIds.put(R.id.image_view_toolbar, 3);
  }

  public ImageViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three IDs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ImageViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The toolbar is slot 3 but the first argument, and the photo view is slot 1 but the second,
    // to match the superclass parameter order.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.Toolbar) bindings[3]
        , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers the binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
