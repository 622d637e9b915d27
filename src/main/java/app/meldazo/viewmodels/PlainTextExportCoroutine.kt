/*
 * Builds a plain-text summary of a packing list that can be shared, and publishes it through the
 * view model's exportMessage LiveData. It reads categories, bags, items and weight totals through
 * the view model's DAOs. It appends the title, dates and trip length, the note, each category with
 * its items, per-bag weights and the grand total, and then a closing line. Weights are formatted
 * in kilograms unless imperial is set, in which case poundsOnly picks either a pounds-only format
 * or a pounds-and-ounces format.
 */
package app.meldazo.viewmodels

import android.text.format.DateUtils
import app.meldazo.attrs.AppUtils
import app.meldazo.R
import app.meldazo.database2.PackingList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

fun ListContainerViewModel.buildPlainTextExport(
    trip: PackingList,
    imperial: Boolean,
    poundsOnly: Boolean
) {
    val categories = categoryDao.getCategoriesForList(trip.listId)
    val bags = bagDao.getBagsForList(trip.listId)

    val exportMessage = StringBuilder()
    exportMessage.append(appContext.getString(R.string.share_trip_title)).append(" ")
        .append(trip.listName)
    val startDate = trip.startDate
    val endDate = trip.endDate
    // Dates and trip length appear only when both ends are set. With only a start date, just that
    // date is shown, and an end date on its own is ignored.
    if (startDate != null && endDate != null) {
        val startDateString = DateUtils.formatDateTime(appContext, startDate.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
        exportMessage.append("\n\n").append(appContext.getString(R.string.export_start_date)).append(" ").append(startDateString)
        val endDateString = DateUtils.formatDateTime(appContext, endDate.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
        exportMessage.append("\n").append(appContext.getString(R.string.export_end_date)).append(" ").append(endDateString)
        val tripLengthInMillis = endDate.timeInMillis - startDate.timeInMillis
        // The conversion truncates to whole days, so a 36-hour span gives 1 and a 12-hour span
        // gives 0, and both use the one-day text below.
        val tripLength = TimeUnit.DAYS.convert(tripLengthInMillis, TimeUnit.MILLISECONDS)
        val tripLengthText = StringBuilder()
        tripLengthText.append("\n").append(appContext.getString(R.string.export_trip_length)).append(" ")
        if (tripLength == 0L || tripLength == 1L) {
            tripLengthText.append(appContext.getString(R.string.trip_length_1_day))
        } else {
            tripLengthText.append(appContext.getString(R.string.trip_length, tripLength.toString()))
        }
        exportMessage.append(tripLengthText.toString())
    } else if (startDate != null) {
        val startDateString = DateUtils.formatDateTime(appContext, startDate.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
        exportMessage.append("\n").append(appContext.getString(R.string.export_start_date)).append(" ").append(startDateString)
    }
    // When the colour field is present, it is written under the trip-note label.
    if (trip.colour != null) {
        exportMessage.append("\n\n").append(appContext.getString(R.string.export_trip_note)).append(" ")
            .append(trip.colour)
    }
    for (c in categories) {
        exportMessage.append("\n\n").append(c.name.uppercase(Locale.getDefault()))
        val items = itemDao.getItemsInListAndCategorySortedByName(trip.listId, c.categoryId)
        for (i in items) {
            var item = "\n" + i.itemName
            // The quantity is shown in parentheses only when it is above 1, so quantity 3 gives
            // "Tent (3)" while quantity 1 gives just "Tent".
            if (i.itemQuantity > 1) {
                item = "\n" + i.itemName + " (" + i.itemQuantity + ")"
            }
            exportMessage.append(item)
        }
    }
    val total = itemDao.getTotalWeightOfList(trip.listId)
    // When the total is zero, no weight section is written at all, and that includes the bag
    // lines.
    if (total != 0) {
        exportMessage.append("\n")
        // Totals are treated as grams, so 2500 becomes 2.5 for the kilogram format, and imperial
        // output replaces this string.
        var totalString = appContext.getString(R.string.kg, (total / 1000.0))
        if (imperial) {
            if (poundsOnly) {
                val pounds = AppUtils.gramsToPounds(total)
                totalString = appContext.getString(R.string.lbs, pounds)
            } else {
                val weight = AppUtils.toWholeWeight(total)
                totalString = appContext.getString(R.string.lb_oz, weight.pounds, weight.ounces.roundToInt())
            }
        }
        val totalLabel = appContext.getString(R.string.export_total).uppercase(Locale.getDefault())
        val totalMessage = "\n$totalLabel: $totalString"
        // Bags whose items weigh nothing are skipped, and the grand total is appended only after
        // every bag line.
        for (b in bags) {
            val bagTotal = itemDao.getTotalWeightOfListAndBag(trip.listId, b.id)
            if (bagTotal != 0) {
                var bagTotalString = appContext.getString(R.string.kg, (bagTotal / 1000.0))
                if (imperial) {
                    if (poundsOnly) {
                        val pounds = AppUtils.gramsToPounds(bagTotal)
                        bagTotalString = appContext.getString(R.string.lbs, pounds)
                    } else {
                        val weight = AppUtils.toWholeWeight(bagTotal)
                        bagTotalString = appContext.getString(R.string.lb_oz, weight.pounds, weight.ounces.roundToInt())
                    }
                }
                exportMessage.append("\n").append(b.bagName).append(": ").append(bagTotalString)
            }
        }
        exportMessage.append(totalMessage)
    }
    exportMessage.append("\n\n").append(appContext.getString(R.string.created_with_meldazo))
    // postValue delivers the text to observers on the main thread, so this function may run on a
    // worker thread alongside the blocking DAO reads.
    this.exportMessage.postValue(exportMessage.toString())
}
