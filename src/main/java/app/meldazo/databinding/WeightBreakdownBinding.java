/*
 * Fills the list-summary binding's fields from a layout under a LinearLayout root that holds a
 * chart options row, a pie chart, a legend list, empty-state text, a breakdown group and an ad
 * container. No value is observed. The constructor and invalidateAll set bit 0x2 and schedule a
 * rebind, and executeBindings only clears it. setVariable accepts the viewModel id and forwards it
 * to setViewModel.
 */
package app.meldazo.databinding;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class WeightBreakdownBinding extends FragmentListSummaryBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The eight views take slots 1 to 8 and the root takes slot 0, which gives the array size
        // of 9 passed to mapBindings.
        sViewsWithIds.put(R.id.weight_breakdown_group, 1);
        sViewsWithIds.put(R.id.chart_options, 2);
        sViewsWithIds.put(R.id.chart_options_label, 3);
        sViewsWithIds.put(R.id.chart_options_selection, 4);
        sViewsWithIds.put(R.id.pie_chart, 5);
        sViewsWithIds.put(R.id.chart_legend, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
        sViewsWithIds.put(R.id.ad_view_container, 8);
    }
    public final android.widget.LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public WeightBreakdownBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private WeightBreakdownBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observed fields. Views are passed by position in
        // FragmentListSummaryBinding's parameter order, so index and cast must match each view, or
        // a ClassCastException is thrown.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (app.meldazo.views.PieChart) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root so the library can return it for that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 marks the initial pass pending until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.meldazo.viewmodels.ListSummaryViewModel viewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * An id equal to BR.viewModel is cast to ListSummaryViewModel, so another type throws
     * ClassCastException, and the call returns true as handled. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (app.meldazo.BR.viewModel == variableId) {
            setViewModel((app.meldazo.viewmodels.ListSummaryViewModel) variable);
            return true;
        }
        return false;
    }
}
