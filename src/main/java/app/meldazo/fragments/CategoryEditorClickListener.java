/*
 * Opens the category editor from a CategoriesFragment through its NavController, passing a null
 * "categoryId" argument. Variants 0 and 1 run the same code, and target must be a
 * CategoriesFragment or the cast throws on click.
 */
package app.meldazo.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.meldazo.R;
import androidx.navigation.fragment.NavHostFragment;


public final class CategoryEditorClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                NavController controller = NavHostFragment.findNavController((CategoriesFragment) target);
                Bundle args = new Bundle();
                // A null id in the bundle is what the editor receives for a new category, as
                // opposed to the string id a row tap sends.
                args.putString("categoryId", null);
                controller.navigate(R.id.action_categoriesFragment_to_categoryEditorFragment, args, null);
                return;
            }
            case 1: {
                NavController controller = NavHostFragment.findNavController((CategoriesFragment) target);
                Bundle args = new Bundle();
                args.putString("categoryId", null);
                controller.navigate(R.id.action_categoriesFragment_to_categoryEditorFragment, args, null);
                return;
            }
            default:
                // Any other variant throws a NullPointerException, but only when clicked, not at
                // construction.
                throw null;
        }
    }

    public final int variant;
    public final Object target;

    public CategoryEditorClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }
}
