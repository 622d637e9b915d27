/*
 * Binding for the backup screen. It maps the screen's views from the inflated tree into a fixed
 * slot array and hands them to its superclass, and has no variables or observed data. The dirty
 * flag only records that a first pass is pending, so executeBindings merely clears it and
 * hasPendingBindings reports whether that pass has run.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

import androidx.databinding.DataBindingComponent;

public class BackupBinding extends FragmentBackupBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
     * ScrollView, which is why the numbering starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    @NonNull
    public final ScrollView scrollView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backup_title, 1);
        sViewsWithIds.put(R.id.backup_body, 2);
        sViewsWithIds.put(R.id.backup_to_device_button, 3);
        sViewsWithIds.put(R.id.or_text_view, 4);
        sViewsWithIds.put(R.id.backup_to_cloud_button, 5);
        sViewsWithIds.put(R.id.restore_backup_title, 6);
        sViewsWithIds.put(R.id.restore_backup_body, 7);
        sViewsWithIds.put(R.id.restore_backup_button, 8);
        sViewsWithIds.put(R.id.images_not_backed_up, 9);
    }

    public BackupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private BackupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameter order; for example slot 2 (backup
        // body) comes first and slot 1 (title) second. Changing an id's slot number above means
        // updating this list too.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (Button) bindings[5], (Button) bindings[3], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[7], (Button) bindings[8], (TextView) bindings[6]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 marks the single initial pass as pending until executeBindings runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
