/*
 * Feeds a RecyclerView pie chart legend: one row per slice, with a colour swatch, a name and a
 * weight, followed by a bold total row. calculateTotalAndSubmitList builds the rows and sums the
 * weights on a background coroutine. On the main thread it then sets total and calls submitList.
 * Binding reads total to compute each slice's share and to fill the total row. Each bind also
 * reads shared preferences to choose between kilograms, decimal pounds, and pounds with ounces.
 */
package app.meldazo.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.attrs.AppUtils
import app.meldazo.R
import app.meldazo.database2.PieChartItem
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PieChartLegendAdapter :
    ListAdapter<PieChartLegendAdapter.DataItem, PieChartLegendAdapter.PieChartViewHolder>(
        PieChartLegendAdapter.PieDiffCallback()
    ) {

    /**
     * Sum of item weights from the latest submission, set by calculateTotalAndSubmitList just
     * before submitList, so binds caused by that list see the matching sum.
     */
    var total: Int = 0
    /**
     * Background scope on the Default dispatcher in which the row list and total are built.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Latest submission; a new call cancels it so an older, slower build cannot submit after a
     * newer one.
     */
    private var submitJob: Job? = null
    /**
     * A list holds slice rows, then a single total row appended last by
     * calculateTotalAndSubmitList.
     */
    sealed class DataItem {
        data class PieItem(val pieChartItem: PieChartItem) : DataItem()
        data class PieTotal(val pieTotal: String) : DataItem()
    }

    /**
     * onBindViewHolder switches on these codes, 0 for a slice and 1 for the total, even though
     * both types inflate the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DataItem.PieItem -> 0
            is DataItem.PieTotal -> 1
        }
    }

    class PieChartViewHolder(val pieChartItemView: View) :
        RecyclerView.ViewHolder(pieChartItemView) {

        /**
         * Weights are in grams, as the kg branch divides by 1000. Unit flags are re-read on every
         * bind, so a preference change shows on the next rebind.
         */
        fun bind(item: PieChartItem, total: Int) {
            val resources = pieChartItemView.resources
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(pieChartItemView.context)
            val imperial = sharedPrefs.getBoolean(resources.getString(R.string.use_imperial_units_key), false)
            val decimal = sharedPrefs.getBoolean(resources.getString(R.string.use_decimal_pounds_key), false)

            val nameView = pieChartItemView.findViewById<TextView>(R.id.name)
            val weightView = pieChartItemView.findViewById<TextView>(R.id.weight)
            val ouncesView = pieChartItemView.findViewById<TextView>(R.id.weight_ounces)

            // Typefaces are set plain explicitly, since the total row sets the same views to bold.
            nameView.typeface = Typeface.DEFAULT
            weightView.typeface = Typeface.DEFAULT
            ouncesView.typeface = Typeface.DEFAULT

            // Color.parseColor throws IllegalArgumentException if the stored colour string cannot
            // be parsed.
            pieChartItemView.findViewById<ImageView>(R.id.colour)
                .setColorFilter(Color.parseColor(item.colour))

            // Small slices get their share appended to the name
            if (total != 0 && item.weight / total.toDouble() < 0.03) {
                val format = NumberFormat.getPercentInstance(Locale.getDefault())
                format.maximumFractionDigits = 1
                nameView.text = resources.getString(
                    R.string.pie_chart_legend_name_percent,
                    item.name,
                    format.format(item.weight / total.toDouble())
                )
            } else {
                nameView.text = item.name
            }

            // Every unit mode treats a zero weight the same way: the weight is hidden when the
            // whole chart is zero, and shown as zero otherwise.
            if (imperial) {
                if (decimal) {
                    ouncesView.visibility = View.GONE
                    if (item.weight != 0) {
                        weightView.text = resources.getString(
                            R.string.lbs,
                            AppUtils.gramsToPounds(item.weight)
                        )
                        weightView.visibility = View.VISIBLE
                    } else if (total == 0) {
                        weightView.visibility = View.GONE
                    } else {
                        weightView.text = resources.getString(R.string.lbs, 0.0)
                        weightView.visibility = View.VISIBLE
                    }
                } else {
                    // Pounds-and-ounces mode splits grams with AppUtils.toWholeWeight and shows
                    // the ounces rounded to a whole number.
                    if (item.weight != 0) {
                        val myWeight = AppUtils.toWholeWeight(item.weight)
                        weightView.text = resources.getString(R.string.lb, myWeight.pounds)
                        ouncesView.text = resources.getString(
                            R.string.oz,
                            myWeight.ounces.roundToInt()
                        )
                    } else if (total == 0) {
                        weightView.visibility = View.GONE
                        ouncesView.visibility = View.GONE
                        // The early return skips the VISIBLE assignments below, which would
                        // otherwise re-show the hidden views.
                        return
                    } else {
                        weightView.text = resources.getString(R.string.lb, 0)
                        ouncesView.text = resources.getString(R.string.oz, 0)
                    }
                    weightView.visibility = View.VISIBLE
                    ouncesView.visibility = View.VISIBLE
                }
            } else {
                ouncesView.visibility = View.GONE
                if (item.weight != 0) {
                    // For example, 2500 g is passed as 2.5 to the kg string.
                    weightView.text = resources.getString(
                        R.string.kg,
                        item.weight / 1000.0
                    )
                    weightView.visibility = View.VISIBLE
                } else if (total == 0) {
                    weightView.visibility = View.GONE
                } else {
                    weightView.text = resources.getString(R.string.kg, 0.0)
                    weightView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Both view types use this one layout; the slice and total rows differ only in what
     * onBindViewHolder writes into it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PieChartViewHolder {
        val pieChartItemView = LayoutInflater.from(parent.context).inflate(
            R.layout.pie_chart_legend_item, parent, false
        )

        return PieChartViewHolder(pieChartItemView)
    }

    override fun onBindViewHolder(holder: PieChartViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // The cast matches the class that getItemViewType mapped to 0, so the branch and
                // the item type agree.
                val currentPieChartItem = getItem(position) as DataItem.PieItem
                holder.bind(currentPieChartItem.pieChartItem, total)
            }
            1 -> {
                val currentPieTotal = getItem(position) as DataItem.PieTotal
                holder.itemView.apply {
                    // Units are read here as in bind, so the total row and the slice rows share
                    // one unit mode.
                    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    val imperial = sharedPrefs.getBoolean(resources.getString(R.string.use_imperial_units_key), false)
                    val decimal = sharedPrefs.getBoolean(resources.getString(R.string.use_decimal_pounds_key), false)

                    // Slice rows tint the swatch with a colour filter; here the background is
                    // cleared instead, so the total row shows no slice colour.
                    findViewById<ImageView>(R.id.colour)
                        .setBackgroundColor(Color.TRANSPARENT)

                    findViewById<TextView>(R.id.name)
                        .apply {
                            // Locale.ROOT keeps the uppercasing the same on every device locale;
                            // for example, Turkish rules would otherwise change how i is
                            // uppercased.
                            text = currentPieTotal.pieTotal.uppercase(
                                Locale.ROOT)
                            typeface = Typeface.DEFAULT_BOLD
                        }

                    findViewById<TextView>(R.id.weight)
                        .apply {
                            typeface = Typeface.DEFAULT_BOLD
                        }

                    findViewById<TextView>(R.id.weight_ounces)
                        .apply { typeface = Typeface.DEFAULT_BOLD }

                    // Unlike slice rows, the total row always shows a weight, writing zero when
                    // total is 0 instead of hiding the view.
                    findViewById<TextView>(R.id.weight)
                        .apply {
                            visibility = View.VISIBLE
                            if (imperial) {
                                if (!decimal) {
                                    if (total != 0) {
                                        // The total is split the same way slice weights are, so
                                        // the total row and the slice rows use the same pounds and
                                        // ounces format.
                                        val myWeight = AppUtils.toWholeWeight(total)
                                        text = resources.getString(R.string.lb, myWeight.pounds)
                                        holder.itemView.findViewById<TextView>(R.id.weight_ounces)
                                            .apply {
                                                text = resources.getString(
                                                    R.string.oz,
                                                    myWeight.ounces.roundToInt()
                                                )
                                            }
                                    } else {
                                        text = resources.getString(R.string.lb, 0)
                                        holder.itemView.findViewById<TextView>(R.id.weight_ounces)
                                            .apply {
                                                text = resources.getString(
                                                    R.string.oz,
                                                    0
                                                )
                                            }
                                    }
                                    holder.itemView.findViewById<TextView>(R.id.weight_ounces)
                                        .apply { visibility = View.VISIBLE }
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.weight_ounces)
                                        .apply { visibility = View.GONE }
                                    // Decimal pounds hides the ounces view and puts the whole
                                    // figure in the weight view.
                                    text = if (total != 0) {
                                        resources.getString(
                                            R.string.lbs,
                                            AppUtils.gramsToPounds(total)
                                        )
                                    } else {
                                        resources.getString(R.string.lbs, 0.0)
                                    }
                                }
                            } else {
                                // Both metric branches hide the ounces view; only the kg value
                                // differs.
                                if (total != 0) {
                                    holder.itemView.findViewById<TextView>(R.id.weight_ounces)
                                        .apply { visibility = View.GONE }
                                    // For example, a total of 1500 g is shown through the kg
                                    // string as 1.5.
                                    text = resources.getString(
                                        R.string.kg,
                                        total.toDouble() / 1000
                                    )
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.weight_ounces)
                                        .apply { visibility = View.GONE }
                                    text = resources.getString(R.string.kg, 0.0)
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * A null or empty list still yields one row, the total, with total set to 0.
     */
    fun calculateTotalAndSubmitList(items: List<PieChartItem>?) {
        submitJob?.cancel()
        submitJob = scope.launch {
            var totalLocal = 0
            val tempList = mutableListOf<DataItem>()

            if (!items.isNullOrEmpty()) {
                items.forEach {
                    tempList.add(DataItem.PieItem(it))
                    totalLocal += it.weight
                }
            }

            // The label is always "Total", so PieDiffCallback matches the old and new total rows
            // as the same item.
            tempList.add(DataItem.PieTotal("Total"))

            // Writing total and calling submitList on the main thread keeps them in order with
            // binding. total is set first, so binds caused by this list use the new sum.
            withContext(Dispatchers.Main) {
                total = totalLocal
                submitList(tempList)
            }
        }
    }

    /**
     * Slice rows match when their PieChartItem values are equal, and total rows match by label.
     * Mixed kinds never match.
     */
    class PieDiffCallback : DiffUtil.ItemCallback<DataItem>() {
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            // A slice moving to a new position still counts as the same item when its PieChartItem
            // is equal.
            return if (oldItem is DataItem.PieItem) {
                // oldItem is DataItem.PieItem
                if (newItem is DataItem.PieItem) {
                    oldItem.pieChartItem == newItem.pieChartItem
                } else {
                    false
                }
            } else {
                if (oldItem is DataItem.PieTotal && newItem is DataItem.PieTotal) {
                    oldItem.pieTotal == newItem.pieTotal
                } else {
                    false
                }
            }
        }

        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            // Every row shows the adapter's total or a share of it, which this callback cannot
            // see, so rows are always rebound.
            return false
        }
    }
}
