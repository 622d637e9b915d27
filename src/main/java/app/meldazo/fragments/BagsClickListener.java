/*
 * Click listener for the two add-bag buttons in BagsFragment. Index 0 and index 1 both navigate
 * from the bags screen to the bag editor with "bagId" set to null. This differs from a row click
 * in BagsFragment, which passes the bag's id as a string.
 */
package app.meldazo.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.meldazo.R;

public final class BagsClickListener implements View.OnClickListener {

    public final int index;
    public final Object owner;

    public BagsClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0 : {
                NavController navController = FragmentKt.findNavController((BagsFragment)owner);
                Bundle bundle = new Bundle();
                // putString with null still stores the "bagId" key, but with a null value.
                bundle.putString("bagId", null);
                // The null NavOptions argument means the navigation action's own options are used.
                navController.navigate(R.id.action_bagsFragment_to_bagEditorFragment, bundle, null);
                return;
            }
            case 1 : {
                NavController navController = FragmentKt.findNavController((BagsFragment)owner);
                Bundle bundle = new Bundle();
                bundle.putString("bagId", null);
                navController.navigate(R.id.action_bagsFragment_to_bagEditorFragment, bundle, null);
                return;
            }
        }
        // Any index other than 0 or 1 throws a NullPointerException through throw null.
        throw null;
    }
}
