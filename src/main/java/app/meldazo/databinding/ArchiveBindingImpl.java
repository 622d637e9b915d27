/*
 * Concrete binding for the archive fragment layout. The public constructor asks mapBindings for
 * six slots: slot 0 is the root ConstraintLayout and slots 1 to 5 are the views listed in
 * sViewsWithIds. It hands them to FragmentArchiveBinding in that class's parameter order. The
 * layout has no variables or observed fields, so a rebind only clears the dirty flag and binds
 * nothing.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class ArchiveBindingImpl extends FragmentArchiveBinding {
  /**
   * Bit 0x1 marks the whole layout as needing a rebind; the constructor and invalidateAll set it,
   * and executeBindings resets the flags to 0.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  /**
   * Maps each view ID to its index in the array that mapBindings returns; index 0 is kept for the
   * root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.archive_recycler_view, 1);
    sViewsWithIds.put(R.id.empty_view, 2);
    sViewsWithIds.put(R.id.empty_view_title, 3);
    sViewsWithIds.put(R.id.empty_view_body, 4);
    sViewsWithIds.put(R.id.empty_view_image, 5);
  }

  public ArchiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots, because the root takes slot 0 and the five IDs above take 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ArchiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. The CardView is slot 2, the
    // body text is slot 4, the image is slot 5 and the title, which comes last, is slot 3.
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapBindings has located it.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding so it can be found again from
    // the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules the first executeBindings pass for the flag just set.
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
