/*
 * Carries one item as it appears on a list, as a value that can travel in an Android Parcel. It
 * holds a name, category, quantity, optional weight, note, optional image, list and bag ids, and
 * three flags. Only the weight is a nullable number, so writeToParcel emits a presence flag for it
 * alone. The nested Creator reads the fields back in the same fixed order. equals, hashCode and
 * toString cover every field.
 */
package app.meldazo.database2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ItemOnList implements Parcelable {

    /**
     * Android finds this field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<ItemOnList> CREATOR = new Creator();

    public final int itemId;


    public final String itemName;

    public final int itemCategory;

    public final int itemQuantity;

    public final Integer itemWeight;

    public final String itemNote;

    //item image - if it exists
    public String itemImage;

    public final int listId;

    public final int bagId;

    //Flag indicating whether item is packed
    public final boolean isPacked;

    //Flag to indicate item is removed
    public final boolean removed;

    //Flag indicating item is archived
    public final boolean archived;

    public ItemOnList(int itemId, String itemName, int itemCategory, int itemQuantity, Integer itemWeight, String itemNote, String itemImage, int listId, int bagId, boolean isPacked, boolean removed, boolean archived) {
        // A null itemName makes the constructor throw; itemWeight, itemNote and itemImage may be
        // null.
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemCategory = itemCategory;
        this.itemQuantity = itemQuantity;
        this.itemWeight = itemWeight;
        this.itemNote = itemNote;
        this.itemImage = itemImage;
        this.listId = listId;
        this.bagId = bagId;
        this.isPacked = isPacked;
        this.removed = removed;
        this.archived = archived;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ItemOnList) {
                ItemOnList other = (ItemOnList) o;
                // Primitive fields compare with ==, and the nullable ones go through
                // Intrinsics.areEqual, so two nulls count as equal.
                if (itemId == other.itemId && Intrinsics.areEqual(itemName, other.itemName)
                        && itemCategory == other.itemCategory && itemQuantity == other.itemQuantity
                        && Intrinsics.areEqual(itemWeight, other.itemWeight) && Intrinsics.areEqual(itemNote, other.itemNote)
                        && Intrinsics.areEqual(itemImage, other.itemImage) && listId == other.listId && bagId == other.bagId
                        && isPacked == other.isPacked && removed == other.removed && archived == other.archived) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This uses the same scheme of multiplying by 31 before each field, with each boolean
        // adding 1 or 0. Because itemImage is mutable and included here, changing it after the
        // object goes into a hash-based collection breaks lookups.
        int result = Integer.hashCode(itemId) * 31;
        result = (result + (itemName != null ? itemName.hashCode() : 0)) * 31;
        result = (result + Integer.hashCode(itemCategory)) * 31;
        result = (result + Integer.hashCode(itemQuantity)) * 31;
        result = (result + (itemWeight != null ? itemWeight.hashCode() : 0)) * 31;
        result = (result + (itemNote != null ? itemNote.hashCode() : 0)) * 31;
        result = (result + (itemImage != null ? itemImage.hashCode() : 0)) * 31;
        result = (result + Integer.hashCode(listId)) * 31;
        result = (result + Integer.hashCode(bagId)) * 31;
        result = (result + (isPacked ? 1 : 0)) * 31;
        result = (result + (removed ? 1 : 0)) * 31;
        return result + (archived ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ItemOnList(itemId=").append(itemId).append(", itemName=").append(itemName)
                .append(", itemCategory=").append(itemCategory).append(", itemQuantity=").append(itemQuantity)
                .append(", itemWeight=").append(itemWeight).append(", itemNote=").append(itemNote)
                .append(", itemImage=").append(itemImage).append(", listId=").append(listId)
                .append(", bagId=").append(bagId).append(", isPacked=").append(isPacked)
                .append(", removed=").append(removed).append(", archived=").append(archived)
                .append(")").toString();
    }

    // the nullable weight is written as a presence flag followed by the value
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(itemId);
        parcel.writeString(itemName);
        parcel.writeInt(itemCategory);
        parcel.writeInt(itemQuantity);
        // A weight of 250 writes the ints 1 then 250; a null weight writes a single 0.
        if (itemWeight != null) {
            parcel.writeInt(1);
            parcel.writeInt(itemWeight);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(itemNote);
        parcel.writeString(itemImage);
        parcel.writeInt(listId);
        parcel.writeInt(bagId);
        // Booleans are stored as 1 or 0, and createFromParcel turns any non-zero int back into
        // true.
        parcel.writeInt(isPacked ? 1 : 0);
        parcel.writeInt(removed ? 1 : 0);
        parcel.writeInt(archived ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so the reads follow the write order exactly.
            // The weight's value is read only when its flag is non-zero, and a null name string
            // makes the constructor throw.
            return new ItemOnList(in.readInt(), in.readString(), in.readInt(), in.readInt(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(), in.readString(),
                    in.readInt(), in.readInt(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public Object[] newArray(int size) {
            // Creates the typed array the framework uses when it unparcels many items.
            return new ItemOnList[size];
        }
    }

}
