/*
 * Declares the typed view fields and the view-model slot shared by bindings of a summary screen
 * that has a pie chart, a legend list, a chart-option selection label, empty-state text, a
 * breakdown group and an ad container. A subclass builds the views and passes them up through the
 * constructor, and it supplies setViewModel. getViewModel returns whatever the subclass placed in
 * mViewModel, which is null until then.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.meldazo.viewmodels.ListSummaryViewModel;

public abstract class FragmentListSummaryBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final android.widget.FrameLayout adViewContainer;
    public final androidx.recyclerview.widget.RecyclerView chartLegend;
    public final android.widget.TextView chartOptionsSelection;
    public final android.widget.TextView emptyView;
    public final app.meldazo.views.PieChart pieChart;
    public final androidx.constraintlayout.widget.Group weightBreakdownGroup;

    /**
     * _localFieldCount goes to the base class as the number of observed values the subclass
     * registers. The views arrive by position and must follow this parameter order.
     */
    public FragmentListSummaryBinding(Object _bindingComponent, View _root,
           int _localFieldCount, android.widget.FrameLayout adViewContainer, androidx.recyclerview.widget.RecyclerView chartLegend,
           android.widget.LinearLayout chartOptions, android.widget.TextView chartOptionsLabel,
           android.widget.TextView chartOptionsSelection, android.widget.TextView emptyView,
           app.meldazo.views.PieChart pieChart, androidx.constraintlayout.widget.Group weightBreakdownGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.chartLegend = chartLegend;
        this.chartOptionsSelection = chartOptionsSelection;
        this.emptyView = emptyView;
        this.pieChart = pieChart;
        this.weightBreakdownGroup = weightBreakdownGroup;
    }
    public abstract void setViewModel(ListSummaryViewModel viewModel);

    protected ListSummaryViewModel mViewModel;

    /**
     * Returns the stored view model without side effects, or null if none has been assigned yet.
     */
    public ListSummaryViewModel getViewModel() {
        return mViewModel;
    }

}
