package app.meldazo.viewmodels

import app.meldazo.database2.ArchivedCategorySummary

/**
 * Orders category summaries by descending totalWeight.
 */
class CategorySummaryComparator: Comparator<ArchivedCategorySummary> {
    override fun compare(a: ArchivedCategorySummary, b: ArchivedCategorySummary): Int {
        // The arguments are swapped to sort heaviest first; weights 40 and 90 sort as 90, 40.
        return compareValues(b.totalWeight, a.totalWeight)
    }
}
