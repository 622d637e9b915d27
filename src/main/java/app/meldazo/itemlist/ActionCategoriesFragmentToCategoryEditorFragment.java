/*
 * Describes the navigation action from the categories screen to the category editor, carrying an
 * optional category id as a string. A navigation controller calls getActionId to pick the action
 * and getArguments to get the bundle. CategoryMenuListener's edit branch converts its int id with
 * String.valueOf before building one, and CategoryEditorFragmentArgs reads the "categoryId" key
 * back.
 */
package app.meldazo.itemlist;

import android.os.Bundle;

import app.meldazo.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCategoriesFragmentToCategoryEditorFragment implements androidx.navigation.NavDirections {
    public final String categoryId;

    public ActionCategoriesFragmentToCategoryEditorFragment() {
        this.categoryId = null;
    }

    public ActionCategoriesFragmentToCategoryEditorFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The key written here must match the one CategoryEditorFragmentArgs.fromBundle reads; a null
     * categoryId is still stored under the key.
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", this.categoryId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_categoriesFragment_to_categoryEditorFragment;
    }

    /**
     * Compares only categoryId through a null-safe check, so hashCode below also depends only on
     * it and returns 0 when it is null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActionCategoriesFragmentToCategoryEditorFragment) {
                return Intrinsics.areEqual(this.categoryId, ((ActionCategoriesFragmentToCategoryEditorFragment) obj).categoryId);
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
        return "ActionCategoriesFragmentToCategoryEditorFragment(categoryId=" + this.categoryId + ")";
    }
}
