/*
 * Concrete binding for a layout rooted in a ScrollView that holds a PieChart, a legend
 * RecyclerView, a chart options row and a TextView passed as the empty view. The constructor finds
 * seven views by ID plus the root, passes them to SummaryChartBaseBinding, tags the root with
 * itself and schedules a pass. There are no bound expressions, so executeBindings only clears the
 * flags. A TemplateSummaryViewModel passed by variable id is accepted but not kept.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

import app.meldazo.viewmodels.TemplateSummaryViewModel;

public class WeightBreakdownFragmentBinding extends SummaryChartBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public final ScrollView mboundView0;

    static {
        // Slot 0 is the ScrollView root and slots 1 to 7 hold these views, hence the array size of
        // 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weight_breakdown_group, 1);
        sViewsWithIds.put(R.id.chart_options, 2);
        sViewsWithIds.put(R.id.chart_options_label, 3);
        sViewsWithIds.put(R.id.chart_options_selection, 4);
        sViewsWithIds.put(R.id.pie_chart, 5);
        sViewsWithIds.put(R.id.chart_legend, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
    }

    public long mDirtyFlags = -1L;

    public WeightBreakdownFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Looks up the layout's views once and hands them to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private WeightBreakdownFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the legend RecyclerView from slot 6
        // comes first, and the Group from slot 1 comes last.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (app.meldazo.views.PieChart) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[1]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // Uses 0x2, the same value invalidateAll sets. Any nonzero value keeps
            // hasPendingBindings true until the first pass clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // This layout has no bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setViewModel(TemplateSummaryViewModel viewModel) {
        // The view model is not used by any expression in this layout.
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for BR.viewModel, so callers see the variable as handled even though no
        // rebind follows. A value of another type throws ClassCastException.
        if (app.meldazo.BR.viewModel == variableId) {
            setViewModel((TemplateSummaryViewModel) variable);
            return true;
        }
        return false;
    }
}
