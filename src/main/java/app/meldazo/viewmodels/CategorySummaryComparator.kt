/*
 * Sorts category summaries by descending totalWeight, because the arguments to compareValues are
 * swapped: weights 9 and 4 put the 9 first.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ArchivedCategorySummary
import app.meldazo.database2.CategorySummary

class CategorySummaryComparator: Comparator<ArchivedCategorySummary> {
    override fun compare(a: ArchivedCategorySummary, b: ArchivedCategorySummary): Int {
        return compareValues(b.totalWeight, a.totalWeight)
    }
}

class ListCategorySummaryComparator: Comparator<CategorySummary> {
    override fun compare(o1: CategorySummary?, o2: CategorySummary?): Int {
        // A null summary or null weight ends up last.
        return compareValues(o2?.totalWeight, o1?.totalWeight)
    }
}
