/*
 * Shows the current template's weight breakdown by wiring TemplateSummaryViewModel into a
 * data-bound layout. onCreateView inflates the binding first, so onViewCreated can then get the
 * view model, bind it and register its observers. A template change requests the bag and category
 * summaries. The option flag sets the chart option's label. The breakdown items feed both the
 * legend adapter and the pie chart. Every observer uses the view's lifecycle, so observers stop
 * with the view even while the fragment lives on.
 */
package app.meldazo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.meldazo.R
import app.meldazo.adapters.PieChartLegendAdapter
import app.meldazo.databinding.WeightBreakdownFragmentBinding
import app.meldazo.viewmodels.TemplateSummaryViewModel
import app.meldazo.views.PieSlice

/**
 * The current template's weight summary: a pie chart with its legend, by category or by bag (tap the chart option to
 * switch), as ListSummaryFragment shows it for a list. Reached by action_*_to_templateSummaryFragment.
 */
class TemplateSummaryFragment : Fragment() {
    private lateinit var binding: WeightBreakdownFragmentBinding
    private lateinit var viewModel: TemplateSummaryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_summary, container, false)
        // Bound LiveData expressions follow the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the chosen option survives a configuration change while the
        // fragment is kept.
        viewModel = ViewModelProvider(this).get(TemplateSummaryViewModel::class.java)
        binding.viewModel = viewModel

        // Runs once on registration with the current value and again on each template change. A
        // null template sends a null id to both requests.
        viewModel.currentTemplate.observe(viewLifecycleOwner) { template ->
            viewModel.getBagSummaries(template?.templateId)
            viewModel.getCategorySummaries(template?.templateId)
        }

        // The chart option: tapping it switches between categories and bags.
        binding.summaryListName.setOnClickListener { viewModel.changeSummaryOption() }
        viewModel.showCategories.observe(viewLifecycleOwner) { showCategories ->
            binding.summaryListName.text =
                getString(if (showCategories == true) R.string.chart_option_categories else R.string.chart_option_bags)
        }

        val adapter = PieChartLegendAdapter()
        binding.itemRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            this.adapter = adapter
        }

        viewModel.breakdownItems.observe(viewLifecycleOwner) { breakdownItems ->
            if (breakdownItems.isNullOrEmpty()) {
                binding.weightGroup.visibility = View.GONE
                binding.summaryListWeight.visibility = View.VISIBLE
            } else {
                // The legend gets every item, and the chart gets only the positive ones below.
                // Items weighing 500, 0 and 250 give three legend rows but two slices.
                adapter.calculateTotalAndSubmitList(breakdownItems)
                // Only positive weights become slices; the legend lists every item.
                binding.pieChart.slices = breakdownItems.filter { it.weight > 0 }.mapTo(ArrayList()) { PieSlice(it.colour, it.weight) }
                // Requests a redraw so the chart paints the new slices.
                binding.pieChart.invalidate()
                binding.weightGroup.visibility = View.VISIBLE
                binding.summaryListWeight.visibility = View.GONE
            }
        }
    }
}
