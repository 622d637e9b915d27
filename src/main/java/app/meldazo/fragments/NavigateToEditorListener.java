/*
 * Click listener that opens the template editor from the templates screen, passing -1 as
 * templateId in the navigation arguments. Two shared instances exist, one for the floating action
 * button and one for the empty-state add button, and ids 0 and 1 run the same navigation.
 */
package app.meldazo.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.meldazo.R;

public final class NavigateToEditorListener implements View.OnClickListener {
    public static final NavigateToEditorListener newTemplateClickListener = new NavigateToEditorListener(0);
    public static final NavigateToEditorListener secondaryClickListener = new NavigateToEditorListener(1);

    /**
     * Chooses the branch in onClick; any id other than 0 or 1 throws when the view is clicked.
     */
    public final int id;

    public NavigateToEditorListener(int id) {
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0: {
                // The controller is found by walking up from the clicked view, so the view must
                // sit inside a navigation host's hierarchy.
                NavController controller = Navigation.findNavController(view);
                Bundle bundle = new Bundle();
                bundle.putInt("templateId", -1);
                controller.navigate(R.id.action_templatesFragment_to_templateEditorFragment, bundle, null);
                break;
            }
            case 1: {
                NavController controller = Navigation.findNavController(view);
                Bundle bundle = new Bundle();
                bundle.putInt("templateId", -1);
                controller.navigate(R.id.action_templatesFragment_to_templateEditorFragment, bundle, null);
                break;
            }
            default:
                throw new NullPointerException();
        }
    }
}
