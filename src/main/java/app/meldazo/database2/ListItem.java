/*
 * Holds one item's id, name, category, optional weight, note, image path and
 * exclude-from-inventory flag, and moves it through Parcels. writeToParcel and
 * ItemCreator.createFromParcel must use the same field order. The weight is encoded as a presence
 * flag, followed by the value only when a weight is present. equals and hashCode compare every
 * field.
 */
package app.meldazo.database2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ListItem implements Parcelable {
    public int itemCategory;
    public int itemId;
    public String itemImage;
    public String itemName;
    public String itemNote;
    public Integer itemWeight;
    public boolean excludeFromInventory;
    /**
     * Android uses this creator to rebuild ListItem objects from a Parcel.
     */
    public static final Parcelable.Creator<ListItem> CREATOR = new ItemCreator();

    public static final class ItemCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates the arguments left to right, which matches the write order. The flag
            // read decides whether a weight int follows: weight 500 reads flag 1 and then 500,
            // while a missing weight reads flag 0 and nothing else.
            return new ListItem(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new ListItem[size];
        }
    }

    public ListItem(int itemId, String itemName, int itemCategory, Integer itemWeight, String itemNote, String itemImage, boolean excludeFromInventory) {
        // A null itemName throws at once, but every other reference field may be null.
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemCategory = itemCategory;
        this.itemWeight = itemWeight;
        this.itemNote = itemNote;
        this.itemImage = itemImage;
        this.excludeFromInventory = excludeFromInventory;
    }

    // Bits of defaultsMask select which arguments fall back to their default values
    public ListItem(int itemId, String itemName, int itemCategory, Integer itemWeight, String itemNote, String itemImage, boolean excludeFromInventory, int defaultsMask) {
        // Bits 2 and 4 are not checked, so itemName and itemCategory always come from the
        // arguments. For example, mask 40 (8 + 32) keeps the id, note and flag but sets the weight
        // and image to null.
        this((defaultsMask & 1) != 0 ? 0 : itemId, itemName, itemCategory, (defaultsMask & 8) != 0 ? null : itemWeight, (defaultsMask & 16) != 0 ? null : itemNote, (defaultsMask & 32) != 0 ? null : itemImage, (defaultsMask & 64) != 0 ? false : excludeFromInventory);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ListItem) {
                ListItem listItem = (ListItem) obj;
                if (this.itemId == listItem.itemId && Intrinsics.areEqual(this.itemName, listItem.itemName) && this.itemCategory == listItem.itemCategory && Intrinsics.areEqual(this.itemWeight, listItem.itemWeight) && Intrinsics.areEqual(this.itemNote, listItem.itemNote) && Intrinsics.areEqual(this.itemImage, listItem.itemImage) && this.excludeFromInventory == listItem.excludeFromInventory) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiply by 31, and a null field adds 0. The flag adds 1
        // or 0 at the end, with no final multiply.
        int result = Integer.hashCode(this.itemId) * 31;
        result = (result + (this.itemName != null ? this.itemName.hashCode() : 0)) * 31;
        result = q.a.b.a.a.b(this.itemCategory, result, 31);
        result = (result + (this.itemWeight != null ? this.itemWeight.hashCode() : 0)) * 31;
        result = (result + (this.itemNote != null ? this.itemNote.hashCode() : 0)) * 31;
        result = (result + (this.itemImage != null ? this.itemImage.hashCode() : 0)) * 31;
        int exclude = this.excludeFromInventory ? 1 : 0;
        return result + (exclude != 0 ? 1 : exclude);
    }

    @Override
    public String toString() {
        // The printed label begins with Item( and not ListItem(.
        StringBuilder builder = q.a.b.a.a.v("Item(itemId=");
        builder.append(this.itemId);
        builder.append(", itemName=");
        builder.append(this.itemName);
        builder.append(", itemCategory=");
        builder.append(this.itemCategory);
        builder.append(", itemWeight=");
        builder.append(this.itemWeight);
        builder.append(", itemNote=");
        builder.append(this.itemNote);
        builder.append(", itemImage=");
        builder.append(this.itemImage);
        builder.append(", excludeFromInventory=");
        builder.append(this.excludeFromInventory);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.itemId);
        parcel.writeString(this.itemName);
        parcel.writeInt(this.itemCategory);
        Integer weight = this.itemWeight;
        // When a weight is set, this writes 1 and then the value. When the weight is null, it
        // writes only 0. createFromParcel relies on this flag to know whether to read another int.
        parcel.writeInt(weight == null ? 0 : 1);
        if (weight != null) {
            parcel.writeInt(weight.intValue());
        }
        parcel.writeString(this.itemNote);
        parcel.writeString(this.itemImage);
        parcel.writeInt(this.excludeFromInventory ? 1 : 0);
    }
}
