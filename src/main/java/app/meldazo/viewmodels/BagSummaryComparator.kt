package app.meldazo.viewmodels

import app.meldazo.database2.ArchivedBagSummary

/**
 * Orders bag summaries by descending totalWeight.
 */
class BagSummaryComparator: Comparator<ArchivedBagSummary> {
    override fun compare(a: ArchivedBagSummary, b: ArchivedBagSummary): Int {
        // The arguments are swapped to sort heaviest first; weights 300 and 500 sort as 500, 300.
        return compareValues(b.totalWeight, a.totalWeight)
    }
}
