/*
 * Binds the bag editor screen to a BagEditorViewModel, with two-way binding on the bag name.
 * executeBindings copies the view model's name LiveData into the edit text and observes it, while
 * a text watcher writes edits back into that LiveData. setViewModel, invalidateAll and the
 * observed LiveData each set a bit in mDirtyFlags and ask for a rebind. executeBindings then takes
 * and clears the flags under the lock and updates only what those bits cover. With no view model
 * set, the watcher has nowhere to store edits and drops them.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.viewmodels.BagEditorViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

public class BagDetailsBinding extends FragmentBagEditorBinding {
    public static final SparseIntArray sViewsWithIds;

    // Writes the edited bag name back into the view model
    public InverseBindingListener bagNameTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change; when the view model or its name holder is null, the typed text
        // is not stored anywhere.
        @Override
        public void onChange() {
            String bagNameText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(BagDetailsBinding.this.bagNameEditText);
            BagEditorViewModel viewModel = BagDetailsBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> bagName = viewModel.nameHolder;
                if (bagName != null) {
                    bagName.setValue(bagNameText);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor narrows it to 0x4, so the first pass both loads
     * the name and attaches the watcher.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final CoordinatorLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bag_details_card_view, 2);
        sViewsWithIds.put(R.id.bag_details_label, 3);
        sViewsWithIds.put(R.id.chosen_colour, 4);
        sViewsWithIds.put(R.id.bag_name_layout, 5);
        sViewsWithIds.put(R.id.colour_picker_card_view, 6);
        sViewsWithIds.put(R.id.colour_picker_label, 7);
        sViewsWithIds.put(R.id.colour_picker_recycler_view, 8);
        sViewsWithIds.put(R.id.save_bag_fab, 9);
    }

    public BagDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private BagDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot is reserved, for the name LiveData. Slot 1, the name field, is passed
        // third and is the only view this class writes, which is why its tag is cleared below.
        super(bindingComponent, root, 1, (CardView) bindings[2], (TextView) bindings[3], (TextInputEditText) bindings[1], (TextInputLayout) bindings[5], (ImageView) bindings[4], (CardView) bindings[6], (TextView) bindings[7], (RecyclerView) bindings[8], (FloatingActionButton) bindings[9]);
        this.bagNameEditText.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and then clearing under the lock keeps any flag set by another thread during
            // the pass, so it triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        BagEditorViewModel viewModel = mViewModel;
        // 0x1: bag name changed, 0x2: view model set, 0x4: first binding
        long bagNameDirty = dirtyFlags & 0x7L;
        String bagNameValue;
        if (bagNameDirty != 0L) {
            LiveData<String> bagName;
            if (viewModel != null) {
                bagName = viewModel.nameHolder;
            } else {
                bagName = null;
            }
            // Observes the current name holder in slot 0. Passing null, when there is no view
            // model, drops the earlier observer, so a replaced view model stops updating this
            // view.
            updateLiveDataRegistration(0, bagName);
            if (bagName != null) {
                bagNameValue = bagName.getValue();
            } else {
                bagNameValue = null;
            }
        } else {
            bagNameValue = null;
        }
        if (bagNameDirty != 0L) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so a value
            // that came from the user's own typing does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(bagNameEditText, bagNameValue);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // The watcher is attached only when 0x4 is set, that is on the first pass or after
            // invalidateAll, not on every name change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(bagNameEditText, null, null, null, bagNameTextAttrChanged);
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBagName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes are reported with field id 0; any other id is ignored and returns false, so
     * no rebind is requested.
     */
    private boolean onChangeViewModelBagName(MutableLiveData<String> viewModelBagName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2 so the next pass reads the new view model's name holder and moves the observer to
     * it.
     */
    @Override
    public void setViewModel(@Nullable BagEditorViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x4. That bit falls inside the 0x7 mask, so the next
            // pass reloads the name as well as re-attaching the watcher.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (app.meldazo.BR.viewModel == variableId) {
            setViewModel((BagEditorViewModel) variable);
            return true;
        }
        return false;
    }
}
