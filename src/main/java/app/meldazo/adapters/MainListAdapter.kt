/*
 * Shows packing lists as trip rows, split into sections by header rows. The data arrives through
 * submitList, usually prepared on scope by addHeadersAndSubmitList. getItemViewType reads each
 * item's viewType, onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * fills the layout and wires the row's views to the five callbacks passed in. DiffCallback lets
 * the ListAdapter base class work out which rows changed between two submitted lists.
 */
package app.meldazo.adapters

import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.R
import app.meldazo.database2.PackingList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Each callback receives the PackingList of the tapped row, and menuClickListener also gets the
 * tapped menu view. The archive and delete callbacks are wired only on past rows.
 */
class MainListAdapter(
    val clickListener: (PackingList) -> Unit,
    val longClickListener: (PackingList) -> Unit,
    val menuClickListener: (PackingList, View) -> Unit,
    val archiveClickListener: (PackingList) -> Unit,
    val deleteClickListener: (PackingList) -> Unit
) :
    ListAdapter<MainListAdapter.AdapterItem<*>, RecyclerView.ViewHolder>(DiffCallback()) {
    @JvmField val scope = CoroutineScope(Dispatchers.Default)

    /**
     * One holder class serves all four row types and only keeps the inflated view, so that binding
     * can reach its child views.
     */
    class ItemViewHolder(val listView: View) : RecyclerView.ViewHolder(listView)

    /**
     * The stored viewType is the key that onCreateViewHolder maps to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Every holder that onCreateViewHolder returns is an ItemViewHolder, so this cast holds for
     * each view type it accepts. Header rows only get their title text. Trip rows cast value to
     * PackingList, so they need a non-null value.
     */
    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        val holder = holder1 as ItemViewHolder
        when (getItem(position).viewType) {
            header -> {
                holder.listView.header_textview.text =
                    holder.listView.resources.getString(R.string.current_trips)
            }
            packed_header -> {
                holder.listView.header_textview.text =
                    holder.listView.resources.getString(R.string.upcoming_trips)
            }
            past -> {
                val item = getItem(position).value as PackingList
                // Listeners are set again on every bind, because a recycled view would otherwise
                // still call back with the item of the row it showed before.
                with(holder.listView) {
                    setOnClickListener {
                        clickListener(item)
                    }
                    setOnLongClickListener {
                        longClickListener(item)
                        true
                    }
                    past_list_context_menu.setOnClickListener {
                        menuClickListener(item, it)
                    }
                    packing_list_title.text = item.listName
                    val startMillis = item.startDate
                    val endMillis = item.endDate
                    // Dates and trip length are only written when both ends are set, and cleared
                    // otherwise.
                    if (startMillis != null && endMillis != null) {
                        trip_dates.text = DateUtils.formatDateRange(
                            context,
                            startMillis.timeInMillis,
                            endMillis.timeInMillis,
                            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL
                        )
                        // Trip length is the whole number of days between the two timestamps,
                        // rounded down. For example, 36 hours gives 1 and shows the one-day
                        // string, and 66 hours gives 2 and fills 2 into trip_length. A zero-length
                        // trip also shows the one-day text.
                        val longMillis =
                            endMillis.timeInMillis - startMillis.timeInMillis
                        val days =
                            TimeUnit.DAYS.convert(longMillis, TimeUnit.MILLISECONDS)
                        if (days == 0L || days == 1L) {
                            trip_length.text = resources.getString(R.string.trip_length_1_day)
                        } else {
                            trip_length.text =
                                resources.getString(R.string.trip_length, days.toString())
                        }
                    } else {
                        trip_dates.text = ""
                        trip_length.text = ""
                    }
                    // The description picks the image. Text containing placeholder is looked up as
                    // a drawable resource name in this app's package, other non-null text is given
                    // to Glide as the image source, and null loads placeholder1. The string
                    // template turns a null description into the text null, which does not contain
                    // placeholder, so null reaches the last branch. All three loads skip Glide's
                    // memory cache but may use its disk cache.
                    val templateOptions = RequestOptions()
                    if ("${item.description}".contains("placeholder")) {
                        //OK, it's a placeholder image.
                        Glide.with(context)
                            .load(
                                resources.getIdentifier(
                                    item.description, "drawable", holder.listView.context.packageName
                                )
                            ).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(templateOptions.centerCrop()).into(packing_list_image)
                    } else if (item.description != null) {
                        Glide.with(context)
                            .load(item.description).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(templateOptions.centerCrop()).into(packing_list_image)
                    } else {
                        Glide.with(context)
                            .load(R.drawable.placeholder1).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(templateOptions.centerCrop()).into(packing_list_image)
                    }
                    // Only past rows wire archive and delete buttons; the normal-row branch below
                    // sets no such listeners.
                    archive_trip_button.setOnClickListener {
                        archiveClickListener(item)
                    }
                    delete_trip_button.setOnClickListener {
                        deleteClickListener(item)
                    }
                }
            }
            else -> {
                // This branch handles normal rows and also any view type not matched above,
                // although onCreateViewHolder only creates normal or past rows for trips.
                val item = getItem(position).value as PackingList
                with(holder.listView) {
                    setOnClickListener {
                        clickListener(item)
                    }
                    setOnLongClickListener {
                        longClickListener(item)
                        true
                    }
                    list_context_menu.setOnClickListener {
                        menuClickListener(item, it)
                    }
                    packing_list_title.text = item.listName
                    // A recycled row may have had its title centred for a list without dates.
                    packing_list_title.gravity = Gravity.TOP or Gravity.START
                    val startMillis = item.startDate
                    val endMillis = item.endDate
                    // There are three date cases. With both dates, the row shows the range and the
                    // length. With no start date, it hides both lines and centres the title
                    // vertically, even if an end date exists. With only a start date, it shows
                    // that one date and hides the length. Visibility is set in every case because
                    // a recycled row may carry the previous row's state.
                    if (startMillis != null && endMillis != null) {
                        trip_dates.text = DateUtils.formatDateRange(
                            context,
                            startMillis.timeInMillis,
                            endMillis.timeInMillis,
                            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL
                        )
                        trip_dates.visibility = View.VISIBLE
                        val longMillis =
                            endMillis.timeInMillis - startMillis.timeInMillis
                        val days =
                            TimeUnit.DAYS.convert(longMillis, TimeUnit.MILLISECONDS)
                        if (days == 0L || days == 1L) {
                            trip_length.text = resources.getString(R.string.trip_length_1_day)
                        } else {
                            trip_length.text =
                                resources.getString(R.string.trip_length, days.toString())
                        }
                        trip_length.visibility = View.VISIBLE
                    } else if (startMillis == null) {
                        trip_dates.visibility = View.GONE
                        trip_length.visibility = View.GONE
                        packing_list_title.gravity = Gravity.CENTER_VERTICAL
                    } else {
                        trip_dates.text = DateUtils.formatDateTime(
                            context,
                            startMillis.timeInMillis,
                            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL
                        )
                        trip_dates.visibility = View.VISIBLE
                        trip_length.visibility = View.GONE
                    }
                    val templateOptions = RequestOptions()
                    if ("${item.description}".contains("placeholder")) {
                        //OK, it's a placeholder image.
                        Glide.with(context)
                            .load(
                                resources.getIdentifier(
                                    item.description, "drawable", holder.listView.context.packageName
                                )
                            ).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(templateOptions.centerCrop()).into(packing_list_image)
                    } else if (item.description != null) {
                        // Unlike the past row, this one shows placeholder1 as a thumbnail until
                        // the description image has loaded.
                        val request = Glide.with(context)
                            .load(item.description).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(templateOptions.centerCrop())
                        // Request for the bundled placeholder image
                        request.thumbnail(Glide.with(packing_list_image)
                            .load(R.drawable.placeholder1).apply(RequestOptions().centerCrop()))
                        // into starts the load and replaces any request that Glide still has
                        // running for this ImageView from an earlier bind.
                        request.into(packing_list_image)
                    } else {
                        Glide.with(context)
                            .load(R.drawable.placeholder1).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(templateOptions.centerCrop()).into(packing_list_image)
                    }
                }
            }
        }
    }

    /**
     * header and packed_header share one layout and differ only in the text set at bind time. Any
     * other unknown view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            normal -> {
                //inflate your layout and pass it to view holder
                ItemViewHolder(
                    inflater.inflate(
                        R.layout.packing_list,
                        parent,
                        false
                    )
                )
            }
            past -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.past_packing_list, parent, false)
                ItemViewHolder(view)
            }
            header, packed_header -> {
                //inflate your layout and pass it to view holder
                ItemViewHolder(
                    inflater.inflate(
                        R.layout.header,
                        parent,
                        false
                    )
                )
            }
            else -> {
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }
    /**
     * areItemsTheSame matches rows by listId, so all header items, whose value is null, count as
     * the same item as one another. areContentsTheSame then uses AdapterItem's data-class
     * equality, so a different viewType counts as a content change and the row is bound again.
     */
    class DiffCallback : DiffUtil.ItemCallback<AdapterItem<*>>() {
        override fun areItemsTheSame(oldItem: AdapterItem<*>, newItem: AdapterItem<*>): Boolean {
            val old = (oldItem.value as PackingList?)?.listId
            val new = (newItem.value as PackingList?)?.listId
            return old == new
        }
        override fun areContentsTheSame(oldItem: AdapterItem<*>, newItem: AdapterItem<*>): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * Equality covers both value and viewType because both are constructor properties. viewType is
     * a var so that grouping can relabel an item after it is built.
     */
    data class AdapterItem<T>(val value: T?, var viewType: Int) {}

    companion object {
        // View types of the list items
        const val normal = 0
        /**
         * Past trips use the past_packing_list layout with archive and delete buttons, and their
         * group gets no header.
         */
        const val past = 1
        /**
         * This header row is titled with current_trips and placed before the current trips.
         */
        const val header = 2
        /**
         * This header row is titled with upcoming_trips and placed before the upcoming trips.
         */
        const val packed_header = 3
    }
}
