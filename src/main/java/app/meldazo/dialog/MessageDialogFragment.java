/*
 * Dialog fragment that shows one string resource as its message, with a single OK button that
 * dismisses it. newInstance stores the resource id in the arguments bundle and onCreateDialog
 * reads it back, so the message survives fragment re-creation.
 */
package app.meldazo.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.meldazo.R;

public final class MessageDialogFragment extends DialogFragment {
    /**
     * Generate an alert dialog with a message
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // requireArguments throws if no arguments were set; a missing key reads as 0.
        int stringRes = requireArguments().getInt("stringRes");
        FragmentActivity activity = getActivity();
        // getActivity returns null when the fragment is not attached.
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(stringRes);
        builder.setPositiveButton(R.string.ok, DismissButtonListener.INSTANCE);
        return builder.create();
    }

    public static final MessageDialogFragment newInstance(int stringRes) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stringRes", stringRes);
        messageDialogFragment.setArguments(bundle);
        return messageDialogFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
