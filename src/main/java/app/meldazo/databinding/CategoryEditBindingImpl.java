/*
 * Two-way binds the category name field to a MutableLiveData<String> on the editor view model.
 * executeBindings reads the view model's nameLiveData, observes it under local field 0 and copies
 * its value into categoryNameEdit. On the first pass it also attaches categoryNameListener, which
 * writes each edit back with setValue. Observer callbacks, setCategoryViewModel and invalidateAll
 * only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the same lock before acting on them.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.viewmodels.CategoryEditorViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the category editor to an CategoryEditorViewModel. nameLiveData fills categoryNameEdit, and
 * edits go back through categoryNameListener.
 */
public class CategoryEditBindingImpl extends FragmentCategoryEditorBinding  {

    /**
     * Slot 1, categoryNameEdit, is not in this table, so mapBindings has to locate it by its
     * binding tag. The constructor clears that tag afterwards.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_details_card_view, 2);
        sViewsWithIds.put(R.id.category_details_label, 3);
        sViewsWithIds.put(R.id.chosen_colour, 4);
        sViewsWithIds.put(R.id.category_name_layout, 5);
        sViewsWithIds.put(R.id.colour_picker_card_view, 6);
        sViewsWithIds.put(R.id.colour_picker_label, 7);
        sViewsWithIds.put(R.id.colour_picker_recycler_view, 8);
        sViewsWithIds.put(R.id.save_category_fab, 9);
    }
    // Writes the text of categoryNameEdit back to categoryViewModel.nameLiveData
    public androidx.databinding.InverseBindingListener categoryNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's text as it is when the change fires.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(categoryNameEdit);
            // categoryViewModel != null
            boolean categoryViewModelJavaLangObjectNull = false;
            // categoryViewModel
            CategoryEditorViewModel categoryViewModel = CategoryEditBindingImpl.this.categoryViewModel;
            // categoryViewModel.nameLiveData
            androidx.lifecycle.MutableLiveData<String> categoryViewModelNameLiveData = null;
            // categoryViewModel.nameLiveData != null
            boolean categoryViewModelNameLiveDataJavaLangObjectNull = false;



            // With no view model or no LiveData, the edit is dropped: the text stays in the field,
            // but nothing is stored.
            categoryViewModelJavaLangObjectNull = (categoryViewModel) != (null);
            if (categoryViewModelJavaLangObjectNull) {


                categoryViewModelNameLiveData = categoryViewModel.nameLiveData;

                categoryViewModelNameLiveDataJavaLangObjectNull = (categoryViewModelNameLiveData) != (null);
                if (categoryViewModelNameLiveDataJavaLangObjectNull) {




                    // Text watchers fire on the main thread, as setValue requires. The write
                    // reaches the observer registered under local field 0, which sets bit 0x1 and
                    // schedules a pass.
                    categoryViewModelNameLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    public final CoordinatorLayout rootLayout;

    public CategoryEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the array length: the root at slot 0 plus slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Lets the mapped views be computed once before the super constructor runs
    private CategoryEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 matches the single observed id, 0, that onFieldChange handles. The casts
        // follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
                , (CardView) bindings[2]
                , (TextView) bindings[3]
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[5]
                , (ImageView) bindings[4]
                , (CardView) bindings[6]
                , (TextView) bindings[7]
                , (RecyclerView) bindings[8]
                , (FloatingActionButton) bindings[9]
        );
        // Clears the binding tag that mapBindings used to find this view.
        this.categoryNameEdit.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Starts from only the invalidate bit 0x4, which both masks in executeBindings
                // contain. The first pass therefore both fills the text and attaches the watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setCategoryViewModel(CategoryEditorViewModel CategoryViewModel) {
        // Sets bit 0x2 but not 0x4. The next pass re-reads nameLiveData and the text, but it
        // leaves the already attached watcher alone.
        this.categoryViewModel = CategoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The framework calls this when an observed object changes. Id 0 is the nameLiveData
        // registered in executeBindings, and any other id is not observed, so it returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryViewModelNameLiveData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryViewModelNameLiveData(androidx.lifecycle.MutableLiveData<String> CategoryViewModelNameLiveData, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the binding dirty. Returning true
        // tells the caller that a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // categoryViewModel.nameLiveData.getValue()
        String categoryViewModelNameLiveDataGetValue = null;
        // categoryViewModel
        CategoryEditorViewModel categoryViewModel = this.categoryViewModel;
        // categoryViewModel.nameLiveData
        LiveData<String> categoryViewModelNameLiveData = null;

        // Mask 0x7 covers the LiveData (0x1), the view model (0x2) and invalidate (0x4), so any of
        // them leads to a fresh read of the value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (categoryViewModel != null) {
                    // read categoryViewModel.nameLiveData
                    categoryViewModelNameLiveData = categoryViewModel.nameLiveData;
            }
            // Moves the observer under local field 0 to whichever LiveData is current, so the
            // LiveData of a replaced view model no longer drives this binding.
            updateLiveDataRegistration(0, categoryViewModelNameLiveData);

            if (categoryViewModelNameLiveData != null) {
                    // read categoryViewModel.nameLiveData.getValue()
                    categoryViewModelNameLiveDataGetValue = categoryViewModelNameLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or a null value passes null, which leaves the field empty. The
            // adapter skips text that equals what is shown. So after the user types "Tea", the
            // listener stores "Tea", bit 0x1 triggers this call with "Tea", and nothing is
            // rewritten, which keeps the cursor in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryNameEdit, categoryViewModelNameLiveDataGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the invalidate bit 0x4 reaches this call, so the watcher is installed on the
            // first pass and not on each later change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryNameEdit, null, null, null, categoryNameListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): categoryViewModel.nameLiveData
        flag 1 (0x2L): categoryViewModel
        flag 2 (0x4L): null
      flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which both masks contain, so the next pass
            // redoes every step.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the categoryViewModel id, so a generic caller can tell whether
        // this layout declares the variable.
        if (app.meldazo.BR.categoryViewModel == variableId) {
            setCategoryViewModel((CategoryEditorViewModel) variable);
            return true;
        }
        return false;
    }
}
