/*
 * Sorts trip items into past, current and upcoming groups and hands them to the adapter with
 * section headers between the groups. addHeadersAndSubmitList does the grouping on the adapter's
 * background scope and then switches to the main thread to call submitList. Past rows have their
 * viewType changed in place, and headers are new items with a null value. AddHeadersCoroutine
 * wraps the same call as a two-argument function that a coroutine can run, and it casts its
 * untyped list before passing it on.
 */
package app.meldazo.adapters

import app.meldazo.database2.PackingList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null input list, or one whose three groups all come out empty, submits null, which empties the
 * adapter.
 */
fun addHeadersAndSubmitList(
    adapter: MainListAdapter,
    list1: MutableList<MainListAdapter.AdapterItem<PackingList?>>?
) {
    adapter.scope.launch {
        val itemList: List<MainListAdapter.AdapterItem<PackingList?>>? = list1?.let {
            // The two cut-offs are today at 00:00:01 and the same time three days later. For
            // example, when run on the 10th, a trip ending at midnight that starts the 10th is
            // past, and a trip starting at midnight on the 13th still counts as current.
            val currentDate = Calendar.getInstance()
            currentDate.set(Calendar.HOUR_OF_DAY, 0)
            currentDate.set(Calendar.MINUTE, 0)
            currentDate.set(Calendar.SECOND, 1)
            currentDate.set(Calendar.MILLISECOND, 0)
            val threeDaysFromToday = Calendar.getInstance()
            threeDaysFromToday.set(Calendar.HOUR_OF_DAY, 0)
            threeDaysFromToday.set(Calendar.MINUTE, 0)
            threeDaysFromToday.set(Calendar.SECOND, 1)
            threeDaysFromToday.set(Calendar.MILLISECOND, 0)
            threeDaysFromToday.add(Calendar.DAY_OF_YEAR, 3)
            // Past means an end date at or before the start of today, so an item with no end date
            // is never past. Each matching item is relabelled past here, which changes the
            // AdapterItem objects shared with list1.
            val pastTrips = list1.filter {
                it.value?.endDate?.let { endDate ->
                    endDate <= currentDate
                } ?: false
            }.onEach {
                it.viewType = MainListAdapter.past
            }
            // Current means a start date on or before the three-day cut-off, and an end date after
            // the start of today or no end date at all. The three filters never overlap and
            // together take in every item, so each item lands in exactly one group. An item whose
            // value is null has neither date and falls into upcoming.
            val currentTrips = list1.filter {
                (it.value?.startDate?.let { startDate ->
                    startDate <= threeDaysFromToday
                } ?: false) && (it.value?.endDate?.let { endDate ->
                    endDate > currentDate
                } ?: true)
            }
            // Upcoming means it starts after the three-day cutoff, or has no start date, and it
            // is not already past.
            val futureTrips = list1.filter {
                (it.value?.startDate?.let { startDate ->
                    startDate > threeDaysFromToday
                } ?: true) && (it.value?.endDate?.let { endDate ->
                    endDate > currentDate
                } ?: true)
            }
            // Past trips come first and have no header. header goes before current trips and
            // packed_header goes before upcoming ones, and each is added only when its group has
            // items. For example, two past and three upcoming trips give past, past, packed_header
            // and then the three upcoming trips.
            val pDate1: List<MainListAdapter.AdapterItem<PackingList?>>? =
                if (pastTrips.isNotEmpty()) {
                    if (currentTrips.isNotEmpty()) {
                        if (futureTrips.isNotEmpty()) {
                            val headerItem: MainListAdapter.AdapterItem<PackingList?> =
                                MainListAdapter.AdapterItem(
                                    null,
                                    MainListAdapter.header
                                )
                            val headerItem2: MainListAdapter.AdapterItem<PackingList?> =
                                MainListAdapter.AdapterItem(
                                    null,
                                    MainListAdapter.packed_header
                                )
                            pastTrips + headerItem + currentTrips + headerItem2 + futureTrips
                        } else {
                            val headerItem: MainListAdapter.AdapterItem<PackingList?> =
                                MainListAdapter.AdapterItem(
                                    null,
                                    MainListAdapter.header
                                )
                            pastTrips + headerItem + currentTrips
                        }
                    } else {
                        if (futureTrips.isNotEmpty()) {
                            val headerItem: MainListAdapter.AdapterItem<PackingList?> =
                                MainListAdapter.AdapterItem(
                                    null,
                                    MainListAdapter.packed_header
                                )
                            pastTrips + headerItem + futureTrips
                        } else {
                            pastTrips
                        }
                    }
                } else if (currentTrips.isNotEmpty()) {
                    if (futureTrips.isNotEmpty()) {
                        val headerItem: MainListAdapter.AdapterItem<PackingList?> =
                            MainListAdapter.AdapterItem(
                                null,
                                MainListAdapter.header
                            )
                        val headerItem2: MainListAdapter.AdapterItem<PackingList?> =
                            MainListAdapter.AdapterItem(
                                null,
                                MainListAdapter.packed_header
                            )
                        listOf(headerItem) + currentTrips + headerItem2 + futureTrips
                    } else {
                        val headerItem: MainListAdapter.AdapterItem<PackingList?> =
                            MainListAdapter.AdapterItem(
                                null,
                                MainListAdapter.header
                            )
                        listOf(headerItem) + currentTrips
                    }
                } else if (futureTrips.isNotEmpty()) {
                    val headerItem: MainListAdapter.AdapterItem<PackingList?> =
                        MainListAdapter.AdapterItem(
                            null,
                            MainListAdapter.packed_header
                        )
                    listOf(headerItem) + futureTrips
                } else {
                    null
                }
            pDate1
        }


        // Only this last step leaves the Default dispatcher, because ListAdapter expects
        // submitList to be called on the main thread.
        withContext(Dispatchers.Main) {
            adapter.submitList(itemList)
        }
    }
}

/** The suspend body MainFragment launches on the adapter's scope: groups the trips, adds the headers, submits. */
class AddHeadersCoroutine(
    private val adapter: MainListAdapter,
    private val list: List<*>,
    completion: kotlin.coroutines.Continuation<Unit>?
) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<in Unit>, Any?> {
    /**
     * invoke ignores both scope and completion. It calls addHeadersAndSubmitList, which launches
     * its own work on the adapter's scope, so invoke returns Unit before the list has been
     * submitted. The unchecked cast assumes that every element is an AdapterItem. toMutableList
     * gives the function its own list, but the items inside it are still shared.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<in Unit>): Any? {
        addHeadersAndSubmitList(adapter, (list as List<MainListAdapter.AdapterItem<PackingList?>>).toMutableList())
        return Unit
    }
}
