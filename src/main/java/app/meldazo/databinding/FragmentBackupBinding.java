/*
 * Gives the backup screen typed access to its three action buttons once the layout is inflated.
 * inflate has the data binding library build the concrete binding, and the library calls the
 * constructor with the inflated views. The buttons are then read by whatever code holds the
 * binding.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the backup screen binding. Only the three buttons are stored as fields; the title,
 * body, label and notice text views are taken as parameters but not kept.
 */
public abstract class FragmentBackupBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant and other classes read it at run time instead of inlining it.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button backupToCloudButton;

    @NonNull
    public final Button backupToDeviceButton;

    @NonNull
    public final Button restoreBackupButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView backupBody, TextView backupTitle, Button backupToCloudButton,
        Button backupToDeviceButton, TextView imagesNotBackedUp, TextView orTextView,
        TextView restoreBackupBody, Button restoreBackupButton, TextView restoreBackupTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backupToCloudButton = backupToCloudButton;
        this.backupToDeviceButton = backupToDeviceButton;
        this.restoreBackupButton = restoreBackupButton;
    }

    public static FragmentBackupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the inflated layout is added
        // to root.
        return androidx.databinding.ViewDataBinding.<FragmentBackupBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_backup, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
