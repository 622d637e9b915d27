/*
 * Concrete inventory binding that shows the view model's selected bag label in the bag title view.
 * setViewModel and changes to the observed LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags, re-registers the LiveData in local-field slot 0
 * and copies its current value into the text view. Because the LiveData stays registered, the
 * title follows later label changes without further calls.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;
import app.meldazo.viewmodels.InventoryTemplateContainerViewModel;

public class InventoryBindingImpl extends InventoryBinding {
  /**
   * Bit 0x1 means the selectedBagLabel LiveData changed, 0x2 means a new view model was set, and
   * 0x4 means full invalidation.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // No entry maps to slot 1, yet the constructor reads bindings[1] as the bag title view, whose
    // tag is cleared after mapping.
    sViewsWithIds.put(R.id.bag_container, 2);
    sViewsWithIds.put(R.id.bag_label, 3);
    sViewsWithIds.put(R.id.add_bag_button, 4);
    sViewsWithIds.put(R.id.add_bag_image_button, 5);
    sViewsWithIds.put(R.id.viewpager_view_group, 6);
    sViewsWithIds.put(R.id.inventory_tabs, 7);
    sViewsWithIds.put(R.id.inventory_viewpager, 8);
  }

  public InventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0, the title at 1 and the seven IDs at 2 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private InventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves one observable slot, used for the selectedBagLabel LiveData.
    super(bindingComponent, root, 1, (android.widget.Button) bindings[4]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[7]
        , (androidx.viewpager2.widget.ViewPager2) bindings[8]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        );
    this.bag.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Starting at 0x4 makes the first pass read the label even before any view model is set.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed under the lock. A change that arrives while the views are
    // being updated therefore sets a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedBagLabel = null;
    app.meldazo.viewmodels.InventoryTemplateContainerViewModel viewModel = mViewModel;
    java.lang.String selectedBagLabel = null;

    // Mask 7 covers all three bits, so any change rereads the label. For example, after
    // setViewModel alone the flags are 0x2, and 0x2 & 7 = 2, which is non-zero.
    if ((dirtyFlags & 7) != 0) {
      if (viewModel != null) {
        // read viewModel.selectedBagLabel
        viewModelSelectedBagLabel = viewModel.selectedBagLabel;
      }
      // This runs even when the LiveData is null, so replacing or clearing the view model drops
      // the observer on the previous LiveData.
      updateLiveDataRegistration(0, viewModelSelectedBagLabel);

      // A null view model or a LiveData with no value leaves selectedBagLabel null, and that null
      // is passed to setText as it is.
      if (viewModelSelectedBagLabel != null) {
        // read viewModel.selectedBagLabel.getValue()
        selectedBagLabel = viewModelSelectedBagLabel.getValue();
      }
    }
    // The mask matches the read block above, so the text is only written in a pass that also
    // refreshed the label.
    if ((dirtyFlags & 7) != 0) {
      // show the selected bag label in the title view
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bag, selectedBagLabel);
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
    // Only slot 0 is registered, so changes reported for any other slot return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelectedBagLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelectedBagLabel(
      androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedBagLabel, int fieldId) {
    // LiveData updates arrive with fieldId 0. Setting 0x1 and returning true tells the base class
    // to schedule a rebind; any other fieldId is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(InventoryTemplateContainerViewModel ViewModel) {
    // The model is stored before the flag is raised, so the rebind it triggers reads the new
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Lets listeners registered on this binding hear that the viewModel property changed.
    notifyPropertyChanged(app.meldazo.BR.viewModel);
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 alone already makes executeBindings redo
            // everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. Any other ID returns false, and a value of the
        // wrong type fails the cast with a ClassCastException.
        if (app.meldazo.BR.viewModel == variableId) {
            setViewModel((InventoryTemplateContainerViewModel) variable);
            return true;
        }
        return false;
    }
}
