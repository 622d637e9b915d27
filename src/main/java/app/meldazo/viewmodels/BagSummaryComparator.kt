/*
 * Orders bag summaries heaviest first by totalWeight, both for archived summaries and for nullable
 * list entries.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ArchivedBagSummary
import app.meldazo.database2.BagSummary

class BagSummaryComparator: Comparator<ArchivedBagSummary> {
    override fun compare(a: ArchivedBagSummary, b: ArchivedBagSummary): Int {
        return compareValues(b.totalWeight, a.totalWeight)
    }
}

class ListBagSummaryComparator: Comparator<BagSummary> {
    override fun compare(o1: BagSummary?, o2: BagSummary?): Int {
        // A null entry or null weight sorts last, because compareValues treats null as the
        // smallest value.
        return compareValues(o2?.totalWeight, o1?.totalWeight)
    }

}
