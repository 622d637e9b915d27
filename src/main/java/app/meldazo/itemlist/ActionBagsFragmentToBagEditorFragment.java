/*
 * Describes the navigation action from the bags screen to the bag editor, carrying an optional bag
 * id as a string. A navigation controller asks getActionId for the action to follow and
 * getArguments for the bundle to pass. BagMenuListener's edit branch uses it to build that bundle,
 * and BagEditorFragmentArgs reads the same "bagId" key back.
 */
package app.meldazo.itemlist;

import android.os.Bundle;

import app.meldazo.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActionBagsFragmentToBagEditorFragment implements androidx.navigation.NavDirections {
    public final String bagId;

    /**
     * The no-argument form leaves bagId null; getArguments still writes the key, so the reading
     * side finds "bagId" present with a null value.
     */
    public ActionBagsFragmentToBagEditorFragment() {
        this.bagId = null;
    }

    public ActionBagsFragmentToBagEditorFragment(String bagId) {
        this.bagId = bagId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("bagId", this.bagId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_bagsFragment_to_bagEditorFragment;
    }

    /**
     * Equality and hash depend only on bagId and handle null, so two actions without an id are
     * equal and both hash to 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActionBagsFragmentToBagEditorFragment) {
                return Intrinsics.areEqual(this.bagId, ((ActionBagsFragmentToBagEditorFragment) obj).bagId);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.bagId;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ActionBagsFragmentToBagEditorFragment(bagId=" + this.bagId + ")";
    }
}
