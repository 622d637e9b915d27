/*
 * Holds the templates screen's optional list id, defaulting to -1. Both the no-argument
 * constructor and fromBundle, when "listId" is absent, use that value. A caller cannot tell a
 * missing id from an explicit -1. Equality and hash use listId alone.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class TemplatesFragmentArgs {
    public final int listId;

    public TemplatesFragmentArgs() {
        this.listId = -1;
    }

    public TemplatesFragmentArgs(int listId) {
        this.listId = listId;
    }

    public static final TemplatesFragmentArgs fromBundle(Bundle bundle) {
        int i = -1;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(TemplatesFragmentArgs.class.getClassLoader());
        // Only reads the key when present, since getInt on a missing key would return 0 instead of
        // the -1 default.
        if (bundle.containsKey("listId")) {
            i = bundle.getInt("listId");
        }
        return new TemplatesFragmentArgs(i);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TemplatesFragmentArgs) && this.listId == ((TemplatesFragmentArgs) obj).listId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so for example listId 9 hashes to 9 and the
        // default -1 hashes to -1.
        return Integer.hashCode(this.listId);
    }

    @Override
    public String toString() {
        return "TemplatesFragmentArgs(listId=" + this.listId + ")";
    }
}
