/*
 * Rebuilds the bag editor's arguments from a Bundle into a value holding an optional bag id.
 * fromBundle is the way in. It returns null for bagId both when the key is absent and when it was
 * written with a null value, so callers cannot tell the two apart.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class BagEditorFragmentArgs {
    public final String bagId;

    public BagEditorFragmentArgs() {
        this.bagId = null;
    }

    public BagEditorFragmentArgs(String bagId) {
        this.bagId = bagId;
    }

    public static final BagEditorFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets this class's loader on the bundle before any read, so unparcelling its contents can
        // resolve the app's classes.
        bundle.setClassLoader(BagEditorFragmentArgs.class.getClassLoader());
        String str = bundle.containsKey("bagId") ? bundle.getString("bagId") : null;
        return new BagEditorFragmentArgs(str);
    }

    /**
     * Value equality on bagId alone, null-safe, consistent with the hash below.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BagEditorFragmentArgs) {
                return Intrinsics.areEqual(this.bagId, ((BagEditorFragmentArgs) obj).bagId);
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
        return "BagEditorFragmentArgs(bagId=" + this.bagId + ")";
    }
}
