/*
 * Carries the list id for the list editor and reads it back from a navigation Bundle;
 * MainMenuItemClickListener writes the listId key. A missing key and the no-argument constructor
 * both give -1. Equality and the hash use the id alone.
 */
package app.meldazo.itemlist;

import android.os.Bundle;

public final class ListEditorFragmentArgs {
    public final int listId;

    public ListEditorFragmentArgs() {
        this.listId = -1;
    }

    public static ListEditorFragmentArgs fromBundle
            (Bundle bundle) {
        bundle.setClassLoader
                (ListEditorFragmentArgs.class.getClassLoader());
        int listId = -1;
        if (bundle.containsKey
                ("listId")) {
            listId = bundle.getInt
                    ("listId");
        }

        // A bundle with listId=7 gives ListEditorFragmentArgs(listId=7); a bundle without the key
        // gives listId -1.
        return new ListEditorFragmentArgs(listId);
    }

    public ListEditorFragmentArgs(int listId) {
        this.listId = listId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ListEditorFragmentArgs) {
                ListEditorFragmentArgs other = (ListEditorFragmentArgs)obj;
                if (listId == other.listId) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so listId 7 hashes to 7.
        return Integer.hashCode(this.listId);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ListEditorFragmentArgs(listId=");
        builder.append(listId);
        builder.append(")");
        return builder.toString();
    }
}
