/*
 * Binds a card-list layout that declares no variables and no binding expressions. Construction
 * asks mapBindings for the root and seven views, hands the seven views to the base class, tags the
 * root with this binding and requests one rebind. After that the class only does the dirty-flag
 * bookkeeping the framework expects, and its single pass merely clears the one flag.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CategoriesBinding extends CardListBindingBase  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root
     * layout, so these ids start at slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categories_recycler_view, 1);
        sViewsWithIds.put(R.id.new_category_fab, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.empty_view_title, 4);
        sViewsWithIds.put(R.id.empty_view_body, 5);
        sViewsWithIds.put(R.id.empty_view_image, 6);
        sViewsWithIds.put(R.id.empty_add_category_button, 7);
    }
    public final ConstraintLayout rootLayout;

    public CategoriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 is the array length, so it must be larger than the highest slot in sViewsWithIds
        // (7).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Lets the mapped views be computed once before the super constructor runs
    private CategoriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor fixes the argument order, so each cast must match the widget at
        // that slot. A layout change that puts another widget type there fails here with a
        // ClassCastException. The field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (Button) bindings[7]
                , (CardView) bindings[3]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[4]
                , (FloatingActionButton) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets the framework find it again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones field initializer with the single invalidate bit, so
                // hasPendingBindings reports work until the first pass clears it.
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate, so a pass only resets the flags, and hasPendingBindings
        // returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/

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
