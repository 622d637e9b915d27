/*
 * Turns the view model's three Boolean LiveData flags into screen actions for TemplatesFragment.
 * One observer class branches on an integer kind fixed at construction, so each flag gets its own
 * instance. A true value on kind 0 navigates up, kind 1 opens the list container screen, and kind
 * 2 shows an alert and then resets the loading flag.
 */
package app.meldazo.fragments;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import app.meldazo.R;
import app.meldazo.dialog.MessageDialogFragment;

public final class LiveDataObserver<T> implements Observer<T> {
    /**
     * Picks the branch in onChanged; TemplatesFragment passes 0 for selectedFlag, 1 for addingFlag
     * and 2 for loadingFlag, and any other value makes onChanged throw.
     */
    public final int kind;
    public final TemplatesFragment fragment;

    public LiveDataObserver(int kind, TemplatesFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        switch (kind) {
            case 0: {
                Boolean flag = (Boolean) t;
                // Null and false are both ignored, so a flag set back to false never triggers
                // navigation.
                if (flag != null && flag) {
                    FragmentKt.findNavController(fragment)
                            .navigateUp();
                }
                break;
            }
            case 1: {
                Boolean flag = (Boolean) t;
                if (flag != null && flag) {
                    FragmentKt.findNavController(fragment)
                            .navigate(R.id.action_templatesFragment_to_listContainerFragment, new Bundle(), null);
                }
                break;
            }
            case 2: {
                Boolean flag = (Boolean) t;
                if (flag != null && flag) {
                    MessageDialogFragment
                            .newInstance(R.string.empty_template_alert)
                            .show(fragment.getParentFragmentManager(), "dialog");

                    // Resetting loadingFlag to false calls this observer again with false, which
                    // the check above skips, so the alert shows once per true value.
                    fragment.templatesViewModel.loadingFlag.setValue(Boolean.FALSE);
                }
                break;
            }
            default:
                throw new NullPointerException();
        }
    }
}
