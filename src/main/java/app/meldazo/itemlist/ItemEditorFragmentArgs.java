/*
 * Holds the list id and item id given to the item editor and rebuilds them from a navigation
 * Bundle. fromBundle falls back to -1 for each missing key, matching the no-argument constructor.
 * equals and hashCode use both ids.
 */
package app.meldazo.itemlist;

import android.os.Bundle;

public final class ItemEditorFragmentArgs {
    public final int listId;
    public final int itemId;

    public ItemEditorFragmentArgs() {
        listId = -1;
        itemId = -1;
    }

    public static final ItemEditorFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set on the bundle before any key is read.
        bundle.setClassLoader(ItemEditorFragmentArgs.class.getClassLoader());
        // Example: a bundle holding only listId=3 yields listId 3 and itemId -1.
        return new ItemEditorFragmentArgs(bundle.containsKey("listId") ? bundle.getInt("listId") : -1, bundle.containsKey("itemId") ? bundle.getInt("itemId") : -1);
    }

    public ItemEditorFragmentArgs(int listId, int itemId) {
        this.listId = listId;
        this.itemId = itemId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemEditorFragmentArgs)) {
            return false;
        }
        ItemEditorFragmentArgs itemEditorFragmentArgs = (ItemEditorFragmentArgs) obj;
        if (this.listId != itemEditorFragmentArgs.listId || this.itemId != itemEditorFragmentArgs.itemId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 * listId + itemId, the same as the action class. listId 2 and itemId 5 give
        // 67.
        return Integer.hashCode(this.itemId) + (Integer.hashCode(this.listId) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ItemEditorFragmentArgs(listId=");
        builder.append(this.listId);
        builder.append(", itemId=");
        return builder.append(this.itemId).append(")").toString();
    }
}
