/*
 * Rebuilds the category editor's arguments from a Bundle into a value holding an optional category
 * id. It mirrors what ActionCategoriesFragmentToCategoryEditorFragment writes. A missing
 * "categoryId" key and a stored null both yield a null categoryId.
 */
package app.meldazo.itemlist;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryEditorFragmentArgs {
    public final String categoryId;

    public CategoryEditorFragmentArgs() {
        this.categoryId = null;
    }

    public CategoryEditorFragmentArgs(String categoryId) {
        this.categoryId = categoryId;
    }

    public static final CategoryEditorFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so the bundle unparcels with this app's classes.
        bundle.setClassLoader(CategoryEditorFragmentArgs.class.getClassLoader());
        String str = bundle.containsKey("categoryId") ? bundle.getString("categoryId") : null;
        return new CategoryEditorFragmentArgs(str);
    }

    /**
     * Equality and hashCode use only categoryId and accept null, so two argument objects without
     * an id compare equal and hash to 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CategoryEditorFragmentArgs) {
                return Intrinsics.areEqual(this.categoryId, ((CategoryEditorFragmentArgs) obj).categoryId);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.categoryId;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CategoryEditorFragmentArgs(categoryId=" + this.categoryId + ")";
    }
}
