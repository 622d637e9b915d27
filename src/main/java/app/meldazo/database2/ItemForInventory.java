/*
 * Holds one inventory item as a value that can travel between Android components inside a Parcel.
 * It carries a name, category, optional quantity and weight, a note, an image, optional list and
 * bag ids, a nullable packed flag, an adding flag and an optional selected bag id. writeToParcel
 * writes the fields in a fixed order, putting an int presence flag before each nullable number or
 * Boolean. The nested Creator reads them back in that same order. equals, hashCode and toString
 * cover every field, so two instances with identical field values compare equal.
 */
package app.meldazo.database2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ItemForInventory implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds an ItemForInventory
     * from a Parcel, so it must stay public, static and named this way.
     */
    public static final Parcelable.Creator<ItemForInventory> CREATOR = new Creator();

    public final int itemId;

    public final String itemName;

    public final int itemCategory;

    public final Integer itemQuantity;

    public final Integer itemWeight;

    public final String itemNote;

    /**
     * This is the only non-final field, and equals and hashCode both read it, so changing it while
     * the object sits in a hash-based collection leaves it filed under its old hash.
     */
    public String itemImage;

    //id of the list this item is on, if any
    public final Integer listId;

    //id of the bag where item is stored
    public final Integer bagId;

    //flag indicating whether or not the item is currently packed
    public final Boolean isPacked;

    public final boolean addingToList;

    public final Integer selectedBagId;

    /**
     * Only itemName is checked, and a null name makes the constructor throw; every boxed argument
     * and the strings itemNote and itemImage may be null.
     */
    public ItemForInventory(int itemId, String itemName, int itemCategory, Integer itemQuantity, Integer itemWeight,
                            String itemNote, String itemImage, Integer listId, Integer bagId,
                            Boolean isPacked, boolean addingToList, Integer selectedBagId) {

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
        this.addingToList = addingToList;
        this.selectedBagId = selectedBagId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ItemForInventory) {
                ItemForInventory other = (ItemForInventory) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
                // nullable fields compare without separate null checks.
                if (itemId == other.itemId && Intrinsics.areEqual(itemName, other.itemName)
                        && itemCategory == other.itemCategory && Intrinsics.areEqual(itemQuantity, other.itemQuantity)
                        && Intrinsics.areEqual(itemWeight, other.itemWeight) && Intrinsics.areEqual(itemNote, other.itemNote)
                        && Intrinsics.areEqual(itemImage, other.itemImage) && Intrinsics.areEqual(listId, other.listId)
                        && Intrinsics.areEqual(bagId, other.bagId) && Intrinsics.areEqual(isPacked, other.isPacked)
                        && addingToList == other.addingToList && Intrinsics.areEqual(selectedBagId, other.selectedBagId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The running total is multiplied by 31 before each further field is added, with a null
        // adding 0 and a true flag adding 1; for example itemId 2 starts the total at 62. Integer
        // overflow simply wraps around, which a hash tolerates.
        int result = Integer.hashCode(itemId) * 31;
        result = (result + (itemName != null ? itemName.hashCode() : 0)) * 31;
        result = (result + Integer.hashCode(itemCategory)) * 31;
        result = (result + (itemQuantity != null ? itemQuantity.hashCode() : 0)) * 31;
        result = (result + (itemWeight != null ? itemWeight.hashCode() : 0)) * 31;
        result = (result + (itemNote != null ? itemNote.hashCode() : 0)) * 31;
        result = (result + (itemImage != null ? itemImage.hashCode() : 0)) * 31;
        result = (result + (listId != null ? listId.hashCode() : 0)) * 31;
        result = (result + (bagId != null ? bagId.hashCode() : 0)) * 31;
        result = (result + (isPacked != null ? isPacked.hashCode() : 0)) * 31;
        result = (result + (addingToList ? 1 : 0)) * 31;
        return result + (selectedBagId != null ? selectedBagId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ItemForInventory(itemId=").append(itemId).append(", itemName=").append(itemName)
                .append(", itemCategory=").append(itemCategory).append(", itemQuantity=").append(itemQuantity)
                .append(", itemWeight=").append(itemWeight).append(", itemNote=").append(itemNote)
                .append(", itemImage=").append(itemImage).append(", listId=").append(listId)
                .append(", bagId=").append(bagId).append(", isPacked=").append(isPacked)
                .append(", addingToList=").append(addingToList).append(", selectedBagId=").append(selectedBagId)
                .append(")").toString();
    }

    // nullable values are written as a presence flag followed by the value
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(itemId);
        parcel.writeString(itemName);
        parcel.writeInt(itemCategory);
        // This layout must match createFromParcel read for read: a quantity of 5 writes 1 then 5,
        // while a null quantity writes a single 0, so adding or reordering a field means changing
        // both methods.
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
        parcel.writeString(itemImage);
        if (listId != null) {
            parcel.writeInt(1);
            parcel.writeInt(listId);
        } else {
            parcel.writeInt(0);
        }
        if (bagId != null) {
            parcel.writeInt(1);
            parcel.writeInt(bagId);
        } else {
            parcel.writeInt(0);
        }
        if (isPacked != null) {
            parcel.writeInt(1);
            // The Boolean takes up to two ints so that null, false and true stay distinct: null is
            // 0, false is 1 then 0, and true is 1 then 1.
            parcel.writeInt(isPacked.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(addingToList ? 1 : 0);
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
            // Java evaluates constructor arguments left to right, which keeps these reads in the
            // written order. Each ternary reads the flag first and reads a value only when the
            // flag is non-zero. A null name string in the parcel makes the constructor throw.
            return new ItemForInventory(in.readInt(), in.readString(), in.readInt(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(), in.readString(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null, in.readInt() != 0,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public Object[] newArray(int size) {
            // Lets the framework allocate a typed array when it unparcels several items at once.
            return new ItemForInventory[size];
        }
    }

}
