/*
 * Navigation action from the list container to the item editor, carrying a list id and an item id.
 * getActionId names the action, and getArguments packs both ids under the keys that
 * ItemEditorFragmentArgs.fromBundle reads. equals, hashCode and toString compare and print by the
 * two ids.
 */
package app.meldazo.itemlist;

import android.os.Bundle;

import app.meldazo.R;

public final class ActionListContainerFragmentToItemEditorFragment implements androidx.navigation.NavDirections {
    public final int listId;
    public final int itemId;
    @Override
    public final int getActionId() {
        return R.id.action_listContainerFragment_to_itemEditorFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so each caller gets its own instance.
        Bundle bundle = new Bundle();
        bundle.putInt("listId", listId);
        bundle.putInt("itemId", itemId);
        return bundle;
    }

    public ActionListContainerFragmentToItemEditorFragment(int listId, int itemId) {
        this.listId = listId;
        this.itemId = itemId;
    }

    /**
     * Both ids default to -1, the same value fromBundle uses for a missing key.
     */
    public ActionListContainerFragmentToItemEditorFragment() {
        this.listId = -1;
        this.itemId = -1;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActionListContainerFragmentToItemEditorFragment) {
                ActionListContainerFragmentToItemEditorFragment other = (ActionListContainerFragmentToItemEditorFragment)obj;
                if (listId == other.listId && itemId == other.itemId) {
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
        // Integer.hashCode returns the int itself, so the result is 31 * listId + itemId. For
        // listId 2 and itemId 5 this is 62 + 5 = 67.
        int result = Integer.hashCode(this.listId) * 31;
        return result + Integer.hashCode(this.itemId);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionListContainerFragmentToItemEditorFragment(listId=");
        builder.append(listId);
        builder.append(", itemId=");
        return builder.append(itemId).append(")").toString();
    }

}
