/*
 * Immutable record of one bag's archived totals: an id, a name, an item count and a weight total.
 * The constructor throws on a null name. equals compares all four fields. hashCode folds the same
 * four fields in order with the multiplier 31 and lets int overflow wrap, so equal summaries
 * always hash alike. For example, bagId 1, a name hashing to h, items 2 and weight 3 give ((31 +
 * h) * 31 + 2) * 31 + 3. toString lists every field in declaration order.
 */
package app.meldazo.database2;

import kotlin.jvm.internal.Intrinsics;

public final class ArchivedBagSummary {
    public final int bagId;
    public final String bagName;
    public final int totalItems;
    public final int totalWeight;

    public ArchivedBagSummary(int bagId, String bagName, int totalItems, int totalWeight) {
        Intrinsics.checkNotNullParameter(bagName, "bagName");
        this.bagId = bagId;
        this.bagName = bagName;
        this.totalItems = totalItems;
        this.totalWeight = totalWeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ArchivedBagSummary) {
                ArchivedBagSummary other = (ArchivedBagSummary) o;
                if (this.bagId == other.bagId && Intrinsics.areEqual(this.bagName, other.bagName) && this.totalItems == other.totalItems && this.totalWeight == other.totalWeight) {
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
        int hash = Integer.hashCode(this.bagId) * 31;
        String name = this.bagName;
        hash = (hash + (name != null ? name.hashCode() : 0)) * 31;
        hash = (Integer.hashCode(this.totalItems) + hash) * 31;
        return hash + Integer.hashCode(this.totalWeight);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ArchivedBagSummary(bagId=").append(this.bagId).append(", bagName=").append(this.bagName).append(", totalItems=").append(this.totalItems).append(", totalWeight=");
        int weight = this.totalWeight;
        builder.append(weight).append(")");
        return builder.toString();
    }
}
