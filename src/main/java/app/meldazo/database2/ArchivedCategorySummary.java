/*
 * Immutable record of one category's archived totals, with the same layout as the bag summary: an
 * id, a non-null name, an item count and a weight total. equals is true only when all four fields
 * match. hashCode seeds with the id times 31 and then, for each later field in turn, adds that
 * field's hash and multiplies by 31, except after the last field. Two summaries that differ only
 * in weight therefore differ in hash by exactly the weight difference.
 */
package app.meldazo.database2;

import kotlin.jvm.internal.Intrinsics;

public final class ArchivedCategorySummary {
    public final int categoryId;
    public final String categoryName;
    public final int totalItems;
    public final int totalWeight;

    public ArchivedCategorySummary(int categoryId, String categoryName, int totalItems, int totalWeight) {
        // A null category name throws here, before any field is set, so a constructed summary
        // always holds a name.
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.totalItems = totalItems;
        this.totalWeight = totalWeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ArchivedCategorySummary) {
                ArchivedCategorySummary other = (ArchivedCategorySummary) o;
                if (this.categoryId == other.categoryId && Intrinsics.areEqual(this.categoryName, other.categoryName) && this.totalItems == other.totalItems && this.totalWeight == other.totalWeight) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int hash = Integer.hashCode(this.categoryId) * 31;
        String name = this.categoryName;
        hash = (hash + (name != null ? name.hashCode() : 0)) * 31;
        hash = (Integer.hashCode(this.totalItems) + hash) * 31;
        return hash + Integer.hashCode(this.totalWeight);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ArchivedCategorySummary(categoryId=").append(this.categoryId).append(", categoryName=").append(this.categoryName).append(", totalItems=").append(this.totalItems).append(", totalWeight=");
        int weight = this.totalWeight;
        builder.append(weight).append(")");
        return builder.toString();
    }
}
