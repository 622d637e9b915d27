/*
 * Record of one item placed on a template, immutable except for its image, with equality over all
 * ten fields, a matching hash, a readable string form and Android Parcel support. writeToParcel
 * and Creator.createFromParcel work as a pair: the creator reads values in exactly the order they
 * are written, so a field added to one must be added to the other at the same position.
 */
package app.meldazo.database2;

import android.os.Parcel;
import android.os.Parcelable;

import common.outline.helper.text.StringFormatKt;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateItem implements Parcelable {
    /**
     * Parcelable lookup requires this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<TemplateItem> CREATOR = new Creator();
    public final int itemCategory;
    public final int itemId;
    public final String itemName;
    public final int itemQuantity;
    public final String itemNote;
    public final Integer itemWeight;
    public final int bagId;
    public final int templateId;
    // true if item is excluded from inventory
    public final boolean excludeFromInventory;
    /**
     * This is the only field that can be reassigned after construction; it takes part in equals
     * and hashCode, so changing it changes both results.
     */
    public String itemImage;

    public TemplateItem(int itemId, String itemName, int itemCategory, int itemQuantity, Integer itemWeight, String itemNote, String itemImage, int templateId, int bagId, boolean excludeFromInventory) {
        // itemName must be non-null; itemWeight, itemNote and itemImage are not checked and may be
        // null.
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemCategory = itemCategory;
        this.itemQuantity = itemQuantity;
        this.itemWeight = itemWeight;
        this.itemNote = itemNote;
        this.itemImage = itemImage;
        this.templateId = templateId;
        this.bagId = bagId;
        this.excludeFromInventory = excludeFromInventory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Two items are equal only when all ten fields match. Nullable fields (itemWeight,
        // itemNote, itemImage) are compared with Intrinsics.areEqual rather than a plain ==.
        if (this != other) {
            if (other instanceof TemplateItem) {
                TemplateItem item = (TemplateItem) other;
                if (this.itemId == item.itemId && Intrinsics.areEqual(this.itemName, item.itemName) && this.itemCategory == item.itemCategory && this.itemQuantity == item.itemQuantity && Intrinsics.areEqual(this.itemWeight, item.itemWeight) && Intrinsics.areEqual(this.itemNote, item.itemNote) && Intrinsics.areEqual(this.itemImage, item.itemImage) && this.templateId == item.templateId && this.bagId == item.bagId && this.excludeFromInventory == item.excludeFromInventory) {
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
        // The fields are hashed in the same order equals compares them, and each nullable field
        // that is null contributes 0.
        int result = Integer.hashCode(this.itemId);
        String text = this.itemName;
        int imageHash = 0;
        int fieldHash;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        // itemCategory, itemQuantity, templateId and bagId are folded in through hashStep, while
        // the name, weight, note and image hashes are added inline, each followed by a
        // multiplication by 31.
        result = StringFormatKt.hashStep(this.itemCategory, (result * 31 + fieldHash) * 31, 31);
        fieldHash = StringFormatKt.hashStep(this.itemQuantity, result, 31);
        Integer weight = this.itemWeight;
        int sum;
        if (weight != null) {
            sum = weight.hashCode();
        } else {
            sum = 0;
        }

        sum = (fieldHash + sum) * 31;
        text = this.itemNote;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        sum = (sum + fieldHash) * 31;
        text = this.itemImage;
        if (text != null) {
            imageHash = text.hashCode();
        }

        imageHash = (sum + imageHash) * 31;
        fieldHash = StringFormatKt.hashStep(this.templateId, imageHash, 31);
        fieldHash = StringFormatKt.hashStep(this.bagId, fieldHash, 31);
        // The flag is added last as 1 or 0, with no multiplication after it.
        int excludedHash = this.excludeFromInventory ? 1 : 0;

        return fieldHash + excludedHash;
    }

    @Override
    public String toString() {
        // The text starts with the label ItemOnTemplate, not the class name.
        StringBuilder builder = StringFormatKt.newBuilder("ItemOnTemplate(itemId=");
        builder.append(this.itemId);
        builder.append(", itemName=");
        builder.append(this.itemName);
        builder.append(", itemCategory=");
        builder.append(this.itemCategory);
        builder.append(", itemQuantity=");
        builder.append(this.itemQuantity);
        builder.append(", itemWeight=");
        builder.append(this.itemWeight);
        builder.append(", itemNote=");
        builder.append(this.itemNote);
        builder.append(", itemImage=");
        builder.append(this.itemImage);
        builder.append(", templateId=");
        builder.append(this.templateId);
        builder.append(", bagId=");
        builder.append(this.bagId);
        builder.append(", excludeFromInventory=");
        builder.append(this.excludeFromInventory);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order: itemId, itemName, itemCategory, itemQuantity, weight, itemNote, itemImage,
        // templateId, bagId, excludeFromInventory.
        parcel.writeInt(this.itemId);
        parcel.writeString(this.itemName);
        parcel.writeInt(this.itemCategory);
        parcel.writeInt(this.itemQuantity);
        // a present weight is written as flag 1 followed by the value; a null weight only as flag 0
        Integer weight = this.itemWeight;
        int weightValue;
        if (weight != null) {
            parcel.writeInt(1);
            weightValue = weight;
        } else {
            weightValue = 0;
        }

        // For a weight of 250 the parcel gets 1 and then 250; for null it gets only the single 0
        // written here.
        parcel.writeInt(weightValue);
        parcel.writeString(this.itemNote);
        parcel.writeString(this.itemImage);
        parcel.writeInt(this.templateId);
        parcel.writeInt(this.bagId);
        // The boolean travels as an int, 1 or 0, and is read back with any nonzero value meaning
        // true.
        parcel.writeInt(this.excludeFromInventory ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public TemplateItem createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates constructor arguments left to right, so the reads run in the written
            // order and line up with the constructor's parameters; the weight value is read only
            // when its flag is nonzero, and a null itemName read from the parcel fails the
            // constructor's check.
            return new TemplateItem(in.readInt(), in.readString(), in.readInt(), in.readInt(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt() != 0);
        }

        @Override
        public app.meldazo.database2.TemplateItem[] newArray(int size) {
            // Returns an array of nulls of the given length, as Parcelable needs for typed arrays.
            return new TemplateItem[size];
        }
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemCategory() {
        return itemCategory;
    }

    public int getBagId() {
        return bagId;
    }

    public int getTemplateId() {
        return templateId;
    }
}
