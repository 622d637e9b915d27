/*
 * Immutable value holding one bag's id, name and three totals, with field-by-field equality, a
 * matching hash and a readable string form.
 */
package app.meldazo.database2;

import common.outline.helper.text.StringFormatKt;
import kotlin.jvm.internal.Intrinsics;

public final class BagSummary {
    public final int bagId;
    public final String bagName;
    public final int totalItems;
    public final int totalPackedItems;
    public final int totalWeight;

    public BagSummary(int bagId, String bagName, int totalItems, int totalPackedItems, int totalWeight) {
        // bagName must not be null; a null argument throws before any field is set.
        Intrinsics.checkNotNullParameter(bagName, "bagName");
        this.bagId = bagId;
        this.bagName = bagName;
        this.totalItems = totalItems;
        this.totalPackedItems = totalPackedItems;
        this.totalWeight = totalWeight;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise all five fields must match, with the
        // name compared by value.
        if (this != other) {
            if (other instanceof BagSummary) {
                BagSummary summary = (BagSummary) other;
                if (this.bagId == summary.bagId && Intrinsics.areEqual(this.bagName, summary.bagName) && this.totalItems == summary.totalItems && this.totalPackedItems == summary.totalPackedItems && this.totalWeight == summary.totalWeight) {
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
        // The same five fields feed the hash in declaration order, so summaries that compare equal
        // hash equally.
        int result = Integer.hashCode(this.bagId);
        String name = this.bagName;
        int nameHash;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }

        // The running value, already scaled by 31 after the name, goes through hashStep with
        // totalItems and then totalPackedItems; the hash of totalWeight is added last with no
        // further multiplication.
        result = StringFormatKt.hashStep(this.totalItems, (result * 31 + nameHash) * 31, 31);
        result = StringFormatKt.hashStep(this.totalPackedItems, result, 31);
        int weightHash = Integer.hashCode(this.totalWeight);

        return result + weightHash;
    }

    @Override
    public String toString() {
        // finishWithInt receives the builder, totalWeight and the closing parenthesis to end the
        // text.
        StringBuilder builder = StringFormatKt.newBuilder("BagSummary(bagId=");
        builder.append(this.bagId);
        builder.append(", bagName=");
        builder.append(this.bagName);
        builder.append(", totalItems=");
        builder.append(this.totalItems);
        builder.append(", totalPackedItems=");
        builder.append(this.totalPackedItems);
        builder.append(", totalWeight=");
        return StringFormatKt.finishWithInt(builder, this.totalWeight, ")");
    }
}
