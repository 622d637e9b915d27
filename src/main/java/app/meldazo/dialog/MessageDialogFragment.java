package app.meldazo.dialog;

import android.app.Dialog;
import android.os.Bundle;

import app.meldazo.R;

public final class MessageDialogFragment extends p.o.c.c {
    /**
     * Generate an alert dialog with a message
     */
    @Override
    public Dialog x1(Bundle bundle) {
        // Reads the key that newInstance stores.
        int stringRes = g1().getInt("stringRes");
        p.o.c.e_2 activity = X();
        // Refuses to build the dialog without an activity.
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null");
        }
        p.b.c.j.a builder = new p.b.c.j.a(activity);
        builder.c(stringRes);
        builder.f(R.string.ok, DismissButtonListener.INSTANCE);
        return builder.a();
    }

    /**
     * The message resource id travels in the arguments bundle under "stringRes".
     */
    public static final MessageDialogFragment newInstance(int stringRes) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stringRes", stringRes);
        messageDialogFragment.m1(bundle);
        return messageDialogFragment;
    }

    @Override
    public void J0() {
        super.J0();
    }
}
