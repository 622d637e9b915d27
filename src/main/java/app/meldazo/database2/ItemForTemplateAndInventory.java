/*
 * Carries one item's details together with an optional template id and bag id, an exclusion flag
 * and an optional selected bag id, as a value that can travel in an Android Parcel. writeToParcel
 * writes the fields in a fixed order, with an int presence flag before each nullable number. The
 * nested Creator reads them back in exactly that order. equals, hashCode and toString include
 * every field.
 */
package app.meldazo.database2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ItemForTemplateAndInventory implements Parcelable {
    /**
     * Android looks this field up by name when it rebuilds an instance from a Parcel.
     */
    public static final Parcelable.Creator<ItemForTemplateAndInventory> CREATOR = new Creator();

    public final int itemId;

    public final String itemName;

    public final int itemCategory;

    public final Integer itemQuantity;

    public final Integer itemWeight;

    public final String itemNote;

    //id of the template, if any
    public final Integer templateId;

    //id of the bag where item is stored
    public final Integer bagId;

    public final boolean excludeFromInventory;

    public final Integer selectedBagId;

    public ItemForTemplateAndInventory(int itemId, String itemName, int itemCategory, Integer itemQuantity, Integer itemWeight, String itemNote, Integer templateId, Integer bagId, boolean excludeFromInventory, Integer selectedBagId) {
        // The constructor throws when itemName is null; the boxed numbers and itemNote are allowed
        // to be null.
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemCategory = itemCategory;
        this.itemQuantity = itemQuantity;
        this.itemWeight = itemWeight;
        this.itemNote = itemNote;
        this.templateId = templateId;
        this.bagId = bagId;
        this.excludeFromInventory = excludeFromInventory;
        this.selectedBagId = selectedBagId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ItemForTemplateAndInventory) {
                ItemForTemplateAndInventory other = (ItemForTemplateAndInventory) o;
                // Nullable fields are compared through Intrinsics.areEqual, which treats two nulls
                // as equal; primitive fields use ==.
                if (itemId == other.itemId && Intrinsics.areEqual(itemName, other.itemName)
                        && itemCategory == other.itemCategory && Intrinsics.areEqual(itemQuantity, other.itemQuantity)
                        && Intrinsics.areEqual(itemWeight, other.itemWeight) && Intrinsics.areEqual(itemNote, other.itemNote)
                        && Intrinsics.areEqual(templateId, other.templateId) && Intrinsics.areEqual(bagId, other.bagId)
                        && excludeFromInventory == other.excludeFromInventory
                        && Intrinsics.areEqual(selectedBagId, other.selectedBagId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The running total is multiplied by 31 before each further field, with a null counting as
        // 0 and the exclusion flag as 1 or 0. With itemId 1 and a null name, the total is 31 after
        // the first step and 961 after the second.
        int result = Integer.hashCode(itemId) * 31;
        result = (result + (itemName != null ? itemName.hashCode() : 0)) * 31;
        result = (result + Integer.hashCode(itemCategory)) * 31;
        result = (result + (itemQuantity != null ? itemQuantity.hashCode() : 0)) * 31;
        result = (result + (itemWeight != null ? itemWeight.hashCode() : 0)) * 31;
        result = (result + (itemNote != null ? itemNote.hashCode() : 0)) * 31;
        result = (result + (templateId != null ? templateId.hashCode() : 0)) * 31;
        result = (result + (bagId != null ? bagId.hashCode() : 0)) * 31;
        result = (result + (excludeFromInventory ? 1 : 0)) * 31;
        return result + (selectedBagId != null ? selectedBagId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ItemForTemplateAndInventory(itemId=").append(itemId).append(", itemName=")
                .append(itemName).append(", itemCategory=").append(itemCategory).append(", itemQuantity=")
                .append(itemQuantity).append(", itemWeight=").append(itemWeight).append(", itemNote=")
                .append(itemNote).append(", templateId=").append(templateId).append(", bagId=").append(bagId)
                .append(", excludeFromInventory=").append(excludeFromInventory).append(", selectedBagId=")
                .append(selectedBagId).append(")").toString();
    }

    // nullable values are written as a presence flag followed by the value
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(itemId);
        parcel.writeString(itemName);
        parcel.writeInt(itemCategory);
        // A quantity of 3 becomes the ints 1 then 3, and null becomes a single 0. createFromParcel
        // depends on this same order, so both methods must change together.
        if (itemQuantity != null) {
            parcel.writeInt(1);
            parcel.writeInt(itemQuantity);
        } else {
            parcel.writeInt(0);
        }
        if (itemWeight != null) {
            parcel.writeInt(1);
            parcel.writeInt(itemWeight);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(itemNote);
        if (templateId != null) {
            parcel.writeInt(1);
            parcel.writeInt(templateId);
        } else {
            parcel.writeInt(0);
        }
        if (bagId != null) {
            parcel.writeInt(1);
            parcel.writeInt(bagId);
        } else {
            parcel.writeInt(0);
        }
        // This primitive flag is always present, so it is written as one int with no presence flag
        // before it.
        parcel.writeInt(excludeFromInventory ? 1 : 0);
        if (selectedBagId != null) {
            parcel.writeInt(1);
            parcel.writeInt(selectedBagId);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, matching the write order. Each nullable value
            // reads its flag and then reads its value only if the flag is non-zero; otherwise it
            // yields null without consuming another int.
            return new ItemForTemplateAndInventory(in.readInt(), in.readString(), in.readInt(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public Object[] newArray(int size) {
            // Creates the typed array that the framework fills when it unparcels several items.
            return new ItemForTemplateAndInventory[size];
        }
    }

}
