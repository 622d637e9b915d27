/*
 * Mutable record linking an item to a template with a quantity and a bag, with equality over all
 * four ints, a matching hash and a string form.
 */
package app.meldazo.database2;

import common.outline.helper.text.StringFormatKt;

public final class ItemTemplateJoin {
    public int itemId;
    public int templateId;
    public int itemQuantity;
    public int bagId;

    public ItemTemplateJoin(int itemId, int templateId, int itemQuantity, int bagId) {
        this.itemId = itemId;
        this.templateId = templateId;
        this.itemQuantity = itemQuantity;
        this.bagId = bagId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ItemTemplateJoin) {
                ItemTemplateJoin join = (ItemTemplateJoin) other;
                // The fields are public and writable, so equality uses their current values.
                if (this.itemId == join.itemId && this.templateId == join.templateId && this.itemQuantity == join.itemQuantity && this.bagId == join.bagId) {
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
        // The hash of itemId seeds the result and is multiplied by 31; templateId and then
        // itemQuantity go through hashStep, and the hash of bagId is added last with no further
        // scaling.
        int result = Integer.hashCode(this.itemId);
        int value = this.templateId;
        result = StringFormatKt.hashStep(value, result * 31, 31);
        result = StringFormatKt.hashStep(this.itemQuantity, result, 31);
        return result + Integer.hashCode(this.bagId);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringFormatKt.newBuilder("ItemTemplateJoin(itemId=");
        builder.append(this.itemId);
        builder.append(", templateId=");
        builder.append(this.templateId);
        builder.append(", itemQuantity=");
        builder.append(this.itemQuantity);
        builder.append(", bagId=");
        // finishWithInt receives the builder, bagId and the closing parenthesis.
        return StringFormatKt.finishWithInt(builder, this.bagId, ")");
    }
}
