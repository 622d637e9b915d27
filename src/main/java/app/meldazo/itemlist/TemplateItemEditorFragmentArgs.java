/*
 * Holds the template item editor's navigation arguments: an item id that defaults to -1 when
 * absent and a required template id. fromBundle builds it from a Bundle, and the Companion holds
 * the same reading logic. TemplateItemListFragment's click handler writes both keys before
 * navigating, so the required one is present on that path.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateItemEditorFragmentArgs {
    public final int itemId;
    public final int templateId;

    public TemplateItemEditorFragmentArgs(int i, int i2) {
        this.itemId = i;
        this.templateId = i2;
    }

    public static final TemplateItemEditorFragmentArgs fromBundle(Bundle bundle) {
        // Starts at -1 so a bundle without "itemId" still parses; for example a bundle with only
        // templateId 3 yields itemId -1, templateId 3.
        int i = -1;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(TemplateItemEditorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("itemId")) {
            i = bundle.getInt("itemId");
        }
        // templateId has no default; without that key the method throws IllegalArgumentException
        // instead of returning a value.
        if (bundle.containsKey("templateId")) {
            return new TemplateItemEditorFragmentArgs(i, bundle.getInt("templateId"));
        }
        throw new IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (!(this != obj)) {
            return true;
        }
        // Both ids must match for equality; the identity check above short-circuits the
        // same-object case.
        if ((obj instanceof TemplateItemEditorFragmentArgs) && this.itemId == ((TemplateItemEditorFragmentArgs) obj).itemId) {
            if (this.templateId == ((TemplateItemEditorFragmentArgs) obj).templateId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so for example itemId 2 and templateId 5 hash
        // to 2 * 31 + 5 = 67.
        return (Integer.hashCode(this.itemId) * 31) + Integer.hashCode(this.templateId);
    }

    @Override
    public String toString() {
        return "TemplateItemEditorFragmentArgs(itemId=" + this.itemId + ", templateId=" + this.templateId + ")";
    }

    public static final class Companion {
        /**
         * Same steps as the outer fromBundle: itemId falls back to -1, and a missing templateId
         * throws.
         */
        public static final TemplateItemEditorFragmentArgs fromBundle(Bundle bundle) {
            int i = -1;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(TemplateItemEditorFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("itemId")) {
                i = bundle.getInt("itemId");
            }
            if (bundle.containsKey("templateId")) {
                return new TemplateItemEditorFragmentArgs(i, bundle.getInt("templateId"));
            }
            throw new IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue");
        }
    }
}
