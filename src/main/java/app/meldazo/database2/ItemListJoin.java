/*
 * Mutable record linking an item to a list with a quantity, a bag, a packed flag and removal
 * details, with field-wise equality, hashing and a string form. A default-arguments constructor
 * fills chosen fields from a bit mask.
 */
package app.meldazo.database2;

import common.outline.helper.text.StringFormatKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListJoin {
    public int itemId;
    public int listId;
    public int itemQuantity;
    public int bagId;
    public boolean isPacked;
    public boolean removed;
    public String reasonForRemoval;

    /**
     * Takes every field as given; reasonForRemoval may be null.
     */
    public ItemListJoin(int itemId, int listId, int itemQuantity, int bagId, boolean isPacked, boolean removed, String reasonForRemoval) {
        this.itemId = itemId;
        this.listId = listId;
        this.itemQuantity = itemQuantity;
        this.bagId = bagId;
        this.isPacked = isPacked;
        this.removed = removed;
        this.reasonForRemoval = reasonForRemoval;
    }

    /** A join that is not removed and has no reason for removal. */
    public ItemListJoin(int itemId, int listId, int itemQuantity, int bagId, boolean isPacked) {
        this(itemId, listId, itemQuantity, bagId, isPacked, false, null);
    }

    // default-arguments constructor: each set bit in mask replaces its argument with the default value
    public ItemListJoin(int itemId,
                            int listId,
                            int itemQuantity,
                            int bagId,
                            boolean isPacked,
                            boolean removed,
                            String reasonForRemoval,
                            int mask) {
        // Only bits 4, 16, 32 and 64 are read, defaulting itemQuantity to 1, isPacked and removed
        // to false, and reasonForRemoval to null; other bits change nothing. For example, mask 68
        // (4|64) with quantity 5 and reason "lost" yields quantity 1 and a null reason and keeps
        // the other arguments.
        this(itemId, listId, (mask & 4) != 0 ? 1 : itemQuantity, bagId, (mask & 16) != 0 ? false : isPacked,
                (mask & 32) != 0 ? false : removed, (mask & 64) != 0 ? null : reasonForRemoval);
    }

    @Override
    public boolean equals(Object other) {
        // All seven fields must match; the fields are public and writable, so the result reflects
        // their current values.
        if (this != other) {
            if (other instanceof ItemListJoin) {
                ItemListJoin join = (ItemListJoin) other;
                if (this.itemId == join.itemId && this.listId == join.listId && this.itemQuantity == join.itemQuantity && this.bagId == join.bagId && this.isPacked == join.isPacked && this.removed == join.removed && Intrinsics.areEqual(this.reasonForRemoval, join.reasonForRemoval)) {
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
        int result = Integer.hashCode(this.itemId);
        int value = this.listId;
        result = StringFormatKt.hashStep(value, result * 31, 31);
        result = StringFormatKt.hashStep(this.itemQuantity, result, 31);
        result = StringFormatKt.hashStep(this.bagId, result, 31);
        // The two flags count as 1 or 0 and are folded in with two more multiplications by 31
        // before the reason's hash is added. With a running value R, isPacked true, removed false
        // and no reason, this gives ((R+1)*31+0)*31+0 = 961R+961.
        int packedHash = this.isPacked ? 1 : 0;
        value = (result + packedHash) * 31;
        int removedHash = this.removed ? 1 : 0;
        value = (value + removedHash) * 31;
        String reason = this.reasonForRemoval;
        // result is reused here to hold the reason's hash, 0 when the reason is null.
        if (reason != null) {
            result = reason.hashCode();
        } else {
            result = 0;
        }

        return value + result;
    }

    @Override
    public String toString() {
        // finishWithString receives the builder, the nullable reason and the closing parenthesis.
        StringBuilder builder = StringFormatKt.newBuilder("ItemListJoin(itemId=");
        builder.append(this.itemId);
        builder.append(", listId=");
        builder.append(this.listId);
        builder.append(", itemQuantity=");
        builder.append(this.itemQuantity);
        builder.append(", bagId=");
        builder.append(this.bagId);
        builder.append(", isPacked=");
        builder.append(this.isPacked);
        builder.append(", removed=");
        builder.append(this.removed);
        builder.append(", reasonForRemoval=");
        return StringFormatKt.finishWithString(builder, this.reasonForRemoval, ")");
    }
}
