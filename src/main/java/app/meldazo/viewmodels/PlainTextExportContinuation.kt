/*
 * Builds a plain-text summary of a packing list and hands it to the observer of exportMessage. The
 * text runs in this order: the list name, any dates and trip length, the trip note, each bag with
 * its items, the weight totals, and a footer. Bags are fetched once and the same list drives both
 * the item section and the per-bag weight lines. Each bag and each weight total costs a separate
 * DAO query. Weights are divided by 1e3 for the kilogram format, or passed to AppUtils when
 * imperial units are requested.
 */
package app.meldazo.viewmodels

import android.text.format.DateUtils
import app.meldazo.attrs.AppUtils
import app.meldazo.R
import app.meldazo.database2.PackingList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Takes in a [PackingList] and sends out the plain text
 * of the given list
 * @see PackingList
 */
suspend fun ListContainerViewModel.PlainTextExportContinuation(
        trip: PackingList,
        useImperialUnits: Boolean,
        showPoundsOnly: Boolean)
{
    val bags = bagDao.getBagsForList(trip.listId)
    val export = StringBuilder()

    export.append(appContext.getString(R.string.share_trip_title) + " ")
    export.append(trip.listName)

    // add start date end date and trip length
    val startDate = trip.startDate
    val endDate = trip.endDate
    if (startDate != null && endDate != null)
    {
        // have start and end date
        // add them to string
        val start = DateUtils.formatDateTime(appContext, startDate.timeInMillis,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL)
        export.append("\n\n" + appContext.getString(R.string.export_start_date) + " $start")
        
        val end = DateUtils.formatDateTime(appContext, endDate.timeInMillis,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL)
        export.append("\n" + appContext.getString(R.string.export_end_date) + " $end")

        // The difference is in milliseconds, whatever the variable's name suggests.
        val milliInDay = endDate.timeInMillis - startDate.timeInMillis
        // convert truncates toward zero, so an end 36 hours after the start gives 1 day and 23
        // hours gives 0.
        val days = TimeUnit.DAYS.convert(milliInDay, TimeUnit.MILLISECONDS)
        // a difference of zero or one day is shown as one day
        val displayDays = if (days == 0L || days == 1L) appContext.getString(R.string.trip_length_1_day) else appContext.getString(R.string.trip_length, days.toString())
        // The length line always follows the end-date line, so it only appears when both dates
        // exist.
        export.append("\n" + appContext.getString(R.string.export_trip_length) + " $displayDays")
    }
    else if (startDate != null)
    {
        // With only a start date, the end date and length are skipped, and a single newline (not a
        // blank line) separates it from the title.
        val start = DateUtils.formatDateTime(appContext, startDate.timeInMillis,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL)
        export.append("\n" + appContext.getString(R.string.export_start_date) + " $start")
    }

    // add trip note if there is one
    if(trip.colour != null)
    {
        // The text printed as the note is trip.colour, appended unchanged whenever it is non-null.
        export.append("\n\n" + appContext.getString(R.string.export_trip_note) + " ${trip.colour}")
    }

    // loop through each bag
    for (bag in bags)
    {
        export.append("\n\n${bag.bagName.uppercase(Locale.getDefault())}")
        // Items are only reached through this per-bag query, so an item whose bag is not in bags
        // does not appear in the export.
        val itemCursor = itemDao.getItemsInListAndBagSortedByName(trip.listId, bag.id)
        for (item in itemCursor)
        {
            var itemText = "\n" + item.itemName
            // Quantity is shown only above 1, so quantity 3 prints "Tent (3)", while 1 or less
            // prints just the name.
            if(item.itemQuantity > 1)
            {
                itemText = "\n" + item.itemName + " (" + item.itemQuantity + ')'
            }
            export.append(itemText)
        }
    }

    // add total weight
    val totalWeight = itemDao.getTotalWeightOfList(trip.listId)
    // A zero total skips the whole weight section, including every per-bag line.
    if(totalWeight != 0)
    {
        // line break
        export.append("\n")
        // convert to convenience units
        var weightString = appContext.getString(R.string.kg, totalWeight.toDouble() / 1e3)
        if (useImperialUnits)
        {
            if (showPoundsOnly)
            {
                weightString = appContext.getString(R.string.lbs, AppUtils.toPounds(totalWeight))
            }
            else
            {
                val weight = AppUtils.toWholeWeight(totalWeight)
                // Ounces are rounded to a whole number here, while pounds are passed through as
                // AppUtils returns them.
                weightString = appContext.getString(R.string.lb_oz, weight.pounds, weight.ounces.roundToInt())
            }
        }
        // The total line is built now but appended only after the per-bag lines, so it ends the
        // weight section.
        val totalWeightString = "\n" + appContext.getString(R.string.export_total).uppercase(Locale.getDefault()) + ": $weightString"
        for (bag in bags)
        {
            val weight = itemDao.getTotalWeightOfListAndBag(trip.listId, bag.id)
            // Bags whose weight is zero get no line.
            if (weight != 0)
            {

                // convert to convenience units
                var bagWeightString = appContext.getString(R.string.kg, weight.toDouble() / 1e3)
                if (useImperialUnits)
                {
                    if (showPoundsOnly)
                    {
                        bagWeightString = appContext.getString(R.string.lbs, AppUtils.toPounds(weight))
                    }
                    else
                    {
                        val weightAsWeight = AppUtils.toWholeWeight(weight)
                        bagWeightString = appContext.getString(R.string.lb_oz, weightAsWeight.pounds, weightAsWeight.ounces.roundToInt())
                    }
                }
                val bagTotalText = "\n${bag.bagName}: $bagWeightString"
                export.append(bagTotalText)
            }
        }
        export.append(totalWeightString)
    }

    // add footer
    export.append("\n\n" + appContext.getString(R.string.created_with_meldazo))

    // done, send off export to be picked up by observer
    exportMessage.postValue(export.toString())
}
