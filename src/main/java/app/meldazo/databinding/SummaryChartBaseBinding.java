/*
 * Declares typed view fields and a TemplateSummaryViewModel slot for summary bindings that show a
 * list name, a list weight, a pie chart, an item list and a weight group. A subclass passes the
 * views into the constructor and implements setViewModel. getViewModel returns mViewModel, which
 * is null until a subclass assigns it.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.meldazo.viewmodels.TemplateSummaryViewModel;

public abstract class SummaryChartBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final androidx.recyclerview.widget.RecyclerView itemRecycler;
    public final android.widget.TextView summaryListName;
    public final android.widget.TextView summaryListWeight;
    public final app.meldazo.views.PieChart pieChart;
    public final androidx.constraintlayout.widget.Group weightGroup;

    /**
     * _localFieldCount is forwarded to the base class as the number of observed values the
     * subclass tracks. Views arrive in this positional order.
     */
    public SummaryChartBaseBinding(Object _bindingComponent, View _root,
           int _localFieldCount, androidx.recyclerview.widget.RecyclerView itemRecycler,
           android.widget.LinearLayout summary, android.widget.TextView summaryListLabel,
           android.widget.TextView summaryListName, android.widget.TextView summaryListWeight,
           app.meldazo.views.PieChart pieChart, androidx.constraintlayout.widget.Group weightGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRecycler = itemRecycler;
        this.summaryListName = summaryListName;
        this.summaryListWeight = summaryListWeight;
        this.pieChart = pieChart;
        this.weightGroup = weightGroup;
    }
    public abstract void setViewModel(TemplateSummaryViewModel viewModel);

    protected TemplateSummaryViewModel mViewModel;

    /**
     * Plain read of the stored view model with no side effects.
     */
    public TemplateSummaryViewModel getViewModel() {
        return mViewModel;
    }

}
