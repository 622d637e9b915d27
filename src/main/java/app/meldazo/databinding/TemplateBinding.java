/*
 * Binds the template screen to an ItemTemplateViewModel. It shows the item count as a formatted
 * total, and shows the items text in a text view that is hidden when the text is null. Two
 * LiveData values are observed, in slots 0 and 1. Their changes, setViewModel and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears the flags
 * under the lock, then uses masks so each view is rewritten only when something it depends on
 * changed.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.meldazo.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.meldazo.viewmodels.ItemTemplateViewModel;

import androidx.databinding.DataBindingComponent;

public class TemplateBinding extends FragmentTemplateContainerBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 3: slot 0 is the root, and slots 1 and 2, not listed here, are the
        // views passed eighth and ninth to the superclass.
        sViewsWithIds.put(R.id.template_tabs, 3);
        sViewsWithIds.put(R.id.template_viewpager, 4);
        sViewsWithIds.put(R.id.add_item_fab, 5);
        sViewsWithIds.put(R.id.bottom_bar_container, 6);
        sViewsWithIds.put(R.id.items_weight_textviews_container, 7);
        sViewsWithIds.put(R.id.total_weight_textview, 8);
        sViewsWithIds.put(R.id.template_summary_button, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
        sViewsWithIds.put(R.id.empty_view_title, 11);
        sViewsWithIds.put(R.id.empty_view_body, 12);
        sViewsWithIds.put(R.id.empty_view_image, 13);
        sViewsWithIds.put(R.id.empty_add_item_button, 14);
    }

    public TemplateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root, slots 1 and 2, and the twelve ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private TemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: the item count LiveData in slot 0 and the items text in slot 1.
        super(bindingComponent, root, 2, (FloatingActionButton) bindings[5], (LinearLayout) bindings[6], (Button) bindings[14], (CardView) bindings[10], (TextView) bindings[12], (ImageView) bindings[13], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[7], (TextView) bindings[9], (TabLayout) bindings[3], (ViewPager2) bindings[4], (TextView) bindings[8]);
        // These two views' tags are cleared once mapped, as they are the ones executeBindings
        // writes.
        this.itemsTextView.setTag(null);
        this.totalItemsTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x8 is the first-pass bit and falls in both masks, so the first pass fills both text
            // views and registers both observers.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a flag set during the pass is kept for the
            // next one.
            mDirtyFlags = 0x0L;
        }
        ItemTemplateViewModel viewModel = mViewModel;
        // Stays VISIBLE unless the items text turns out to be null.
        int itemsTextVisibility = View.VISIBLE;
        String totalItemsText;
        String itemsTextValue;
        // 0x1: item count changed, 0x2: items text changed, 0x4: view model set, 0x8: first binding
        if ((dirtyFlags & 0xfL) != 0L) {
            boolean itemsTextIsNull = true;
            // 0xd is 0x1 | 0x4 | 0x8, so the total is rebuilt when the count changes, when the
            // view model is replaced or on a full pass, but not when only the items text changed
            // (0x2).
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<Integer> itemCount;
                if (viewModel != null) {
                    itemCount = viewModel.itemCount;
                } else {
                    itemCount = null;
                }
                // Observes the count in slot 0; null drops the earlier observer, so a replaced or
                // removed view model stops driving this view.
                updateLiveDataRegistration(0, itemCount);
                Integer itemCountValue;
                if (itemCount != null) {
                    itemCountValue = itemCount.getValue();
                } else {
                    itemCountValue = null;
                }
                // A missing view model or count yields a null format argument rather than a
                // skipped update, so the total text is still rewritten.
                String itemCountString = itemCountValue != null ? itemCountValue.toString() : null;
                // Formats the total_items string with the count as text; for example, a count of 3
                // is passed as "3".
                totalItemsText = totalItemsTextView.getResources().getString(R.string.total_items, itemCountString);
            } else {
                totalItemsText = null;
            }
            // 0xe is 0x2 | 0x4 | 0x8, so the items text is reread when it changes, when the view
            // model is replaced or on a full pass.
            long itemsTextDirty = dirtyFlags & 0xeL;
            if (itemsTextDirty != 0L) {
                LiveData<String> itemsText;
                if (viewModel != null) {
                    itemsText = viewModel.itemsText;
                } else {
                    itemsText = null;
                }
                // Registers in slot 1; as with slot 0, passing null unregisters the earlier
                // observer.
                updateLiveDataRegistration(1, itemsText);
                if (itemsText != null) {
                    itemsTextValue = itemsText.getValue();
                } else {
                    itemsTextValue = null;
                }
                if (itemsTextValue != null) {
                    itemsTextIsNull = false;
                }
                if (itemsTextDirty != 0L) {
                    dirtyFlags |= itemsTextIsNull ? 0x20L : 0x10L;
                }
                // A null text hides the view with GONE; any non-null text, even an empty one,
                // keeps it VISIBLE.
                if (itemsTextIsNull) {
                    itemsTextVisibility = View.GONE;
                }
            } else {
                itemsTextValue = null;
            }
        } else {
            totalItemsText = null;
            itemsTextValue = null;
        }
        // Text and visibility are written together under the same mask, so they never disagree.
        // For example, flags of 0x1 alone skip this block and leave the items view as it was.
        if ((dirtyFlags & 0xeL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(itemsTextView, itemsTextValue);
            itemsTextView.setVisibility(itemsTextVisibility);
        }
        // Flags of 0x2 alone skip this block, leaving the total untouched.
        if ((dirtyFlags & 0xdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(totalItemsTextView, totalItemsText);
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
        // Slot numbers match the registrations in executeBindings: 0 is the count and 1 the items
        // text.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemCount((LiveData<Integer>)object, fieldId);
            case 1 :
                return onChangeViewModelItemsText((LiveData<String>)object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemCount(LiveData<Integer> viewModelItemCount,
            int fieldId) {
        // LiveData changes arrive with field id 0; other ids are ignored without requesting a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 alone later rebuilds only the total.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemsText(LiveData<String> viewModelItemsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 alone later rewrites only the items text view and its visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemTemplateViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so the next pass rereads both values from the new model and
            // moves both observers to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.meldazo.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x8, which both masks include, so every bound view is
            // rewritten.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false.
        if (app.meldazo.BR.viewModel == variableId) {
            setViewModel((ItemTemplateViewModel) variable);
            return true;
        }
        return false;
    }
}
