package app.meldazo.viewmodels

import app.meldazo.database2.CategorySummary

class CategorySummaryComparator: Comparator<CategorySummary> {
    override fun compare(o1: CategorySummary?, o2: CategorySummary?): Int {
        // Heaviest first; null weights sort last. For example, 3, 10, null becomes 10, 3, null.
        return compareValues(o2?.totalWeight, o1?.totalWeight)
    }
}
