package app.meldazo.viewmodels

import app.meldazo.database2.BagSummary

class BagSummaryComparator: Comparator<BagSummary> {
    override fun compare(o1: BagSummary?, o2: BagSummary?): Int {
        // Arguments are reversed, so the heaviest comes first and null comes last. For example, 3,
        // 10, null becomes 10, 3, null.
        return compareValues(o2?.totalWeight, o1?.totalWeight)
    }

}
