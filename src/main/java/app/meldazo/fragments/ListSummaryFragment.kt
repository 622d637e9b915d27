/*
 * Shows the current list's weight breakdown as a pie chart with a legend, lets the user switch the
 * breakdown between bags and categories, and shows or hides a banner ad depending on billing
 * entitlement. onCreateView only inflates the binding. onActivityCreated then uses that binding to
 * create the ad view, the two view models and every observer, so it must run after onCreateView.
 * Each change of the current list triggers fresh bag and category summary requests. Each change of
 * breakdownItems feeds both the legend adapter and the pie slices, or switches to the empty view.
 */
package app.meldazo.fragments

import android.app.Application
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.adapters.PieChartLegendAdapter
import app.meldazo.databinding.FragmentListSummaryBinding
import app.meldazo.viewmodels.BillingViewModel
import app.meldazo.viewmodels.ListSummaryViewModel
import app.viewmodel.factories.CartViewModelFactory
import app.meldazo.views.PieSlice
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class ListSummaryFragment : Fragment() {
    private lateinit var binding: FragmentListSummaryBinding
    private lateinit var listSummaryViewModel: ListSummaryViewModel
    private lateinit var application: Application
    /**
     * Only assigned in onActivityCreated, so it may still be uninitialized when the view is torn
     * down.
     */
    private lateinit var adView: AdView
    private lateinit var adsViewModel: BillingViewModel
    companion object {
        const val ZERO = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set up databinding
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_list_summary,
            container,
            false,
        )
        // Tying bindings to the view lifecycle lets layout LiveData expressions refresh, and stop
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // Notify the system that this fragment has an options menu
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onDestroyView() {
        // Skips destroy when the view is destroyed before onActivityCreated assigned adView;
        // reading the property then would throw.
        if (::adView.isInitialized) {
            adView.destroy()
        }
        super.onDestroyView()

    }

    /**
     * Only the Up item reports the event as handled. The two edit items navigate and then fall
     * through to return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.editBags -> {
                val action = ListSummaryFragmentDirections.actionListSummaryFragmentToBagsFragment()
                findNavController().navigate(action)
            }
            R.id.editCategories -> {
                val action = ListSummaryFragmentDirections.actionListSummaryFragmentToCategoriesFragment()
                findNavController().navigate(action)
            }
            android.R.id.home -> {
                findNavController().navigateUp()
                return true
            }
            else -> return false
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // SET UP AD
        adView = AdView(requireContext())
        // The ad view joins the container before the purchase state is known. The purchase
        // observer then decides whether both are visible.
        binding.adViewContainer.addView(adView)

        // GET APPLICATION CONTEXT
        application = requireNotNull(this.activity).application

        // SET UP VIEW MODEL FACTORY
        val viewModelFactory = CartViewModelFactory(application)

        // GET LIST SUMMARY VIEW MODEL
        listSummaryViewModel = ViewModelProvider(this, viewModelFactory).get(ListSummaryViewModel::class.java)

        // BIND LIST SUMMARY VIEW MODEL TO THIS
        binding.viewModel = listSummaryViewModel

        // GET BILLING VIEW MODEL
        adsViewModel =
            ViewModelProvider(this).get(BillingViewModel::class.java)
        // OBSERVE AD REMOVAL PURCHASE STATE
        adsViewModel.purchaseState.observe(viewLifecycleOwner, Observer { purchaseState ->
            if (purchaseState != null && purchaseState.entitled) {
                // Shown only when a non-null state says the user is entitled. A null state falls
                // to the else branch and loads ads.
                setAdAbsence()
            } else {
                giveAds()
            }
        })

        // OBSERVE CURRENT LIST
        listSummaryViewModel.currentList.observe(viewLifecycleOwner, { currentList ->
            listSummaryViewModel.getBagSummaries(currentList?.listId)
            // A null current list passes a null id to both requests.
            listSummaryViewModel.getCategorySummaries(currentList?.listId)
        })

        // OBSERVE BAG SUMMARIES
        listSummaryViewModel.bagSummaries.observe(viewLifecycleOwner, Observer { bagSummaries ->
            bagSummaries?.let {
            }
        })

        // OBSERVE CATEGORY SUMMARIES
        listSummaryViewModel.categorySummaries.observe(viewLifecycleOwner, Observer { categorySummaries ->
            categorySummaries?.let {
            }
        })

        // SET UP BUTTON TO CHANGE SUMMARY OPTION
        binding.chartOptionsSelection.setOnClickListener { v -> listSummaryViewModel.changeSummaryOption() }

        // OBSERVE SHOW CATEGORIES VALUE
        listSummaryViewModel.showCategories.observe(viewLifecycleOwner, Observer { showCategories ->
            binding.chartOptionsSelection.text = if (showCategories == true) getString(R.string.chart_option_categories) else getString(R.string.chart_option_bags)
        })

        // SET UP RECYCLER VIEW / PIE CHART STATE
        val pieChart = binding.pieChart
        val recyclerView: RecyclerView = binding.chartLegend
        val adapter = PieChartLegendAdapter()
        recyclerView.apply {
            // Uses the application context for the layout manager; the divider uses the
            // RecyclerView's own context.
            layoutManager = LinearLayoutManager(application, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
            this.adapter = adapter
        }

        // OBSERVE BREAKDOWN WEIGHTS/COLOURS
        listSummaryViewModel.breakdownItems.observe(viewLifecycleOwner, Observer { breakdownItems ->
            if (breakdownItems.isNullOrEmpty()) {
                binding.weightBreakdownGroup.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                // The legend receives every item, including zero-weight ones, so legend rows can
                // outnumber pie slices.
                adapter.calculateTotalAndSubmitList(breakdownItems)

                val slices = arrayListOf<PieSlice>()
                for (breakdownItem in breakdownItems) {
                    // Items with zero or negative weight are skipped. For example, weights 3, 0
                    // and 5 give two slices, 3 and 5.
                    if (breakdownItem.weight > 0) {
                        slices.add(PieSlice(breakdownItem.colour, breakdownItem.weight))
                    }
                }

                pieChart.slices = slices

                binding.weightBreakdownGroup.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
        })
    }

    private fun giveAds() {
        // CUSTOMISE AND LOAD BANNER AD
        adView.adUnitId = getString(R.string.banner_ad_id)
        // Throws ClassCastException if the host activity is not MainActivity.
        val activity = (activity as MainActivity)
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = adView.width.toFloat()
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            // Before layout, adView.width is 0, so the screen width is used instead.
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp for the adaptive size call. For example, 1080 px at density 2.75
        // gives 392.
        val adWidth = (adWidthPixels / density).toInt()
        // The adaptive size depends on the width computed above and the current orientation.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        adView.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        // A new request is built and loaded each time the purchase state reports not entitled.
        adView.loadAd(adRequest)

        // MAKE ADS VISIBLE
        binding.adViewContainer.visibility = View.VISIBLE
        adView.visibility = View.VISIBLE
    }

    private fun setAdAbsence() {
        // MAKE ADS NOT VISIBLE
        binding.adViewContainer.visibility = View.GONE
        // Hides both the container and the ad view without destroying the ad; destruction happens
        // only in onDestroyView.
        adView.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The inflated menu supplies the editBags and editCategories items handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.list_summary_overflow_menu, menu)
    }

}
