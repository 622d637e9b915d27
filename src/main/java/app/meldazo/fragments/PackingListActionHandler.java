/*
 * Carries one of four packing-list actions for MainFragment's list adapter. Each instance is fixed
 * to an action code and an owner at construction, and invoke switches on the code each time a list
 * is tapped. The code then opens the list, shows its options dialog, asks to archive it or asks to
 * delete it. The dialogs target the owner, so their results come back through MainFragment's
 * listener methods.
 */
package app.meldazo.fragments;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.meldazo.R;
import app.meldazo.database2.PackingList;
import app.meldazo.dialog.ArchiveAlertDialogFragment;
import app.meldazo.dialog.ListContextMenuDialogFragment;
import app.meldazo.viewmodels.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Action on a packing list of the main screen: 0 opens the list, 1 shows the list options
 * dialog, 2 asks to archive it (premium only) and 3 asks to delete it.
 */
public final class PackingListActionHandler extends Lambda<Unit> implements Function1<PackingList, Unit> {
    /**
     * Must be 0 to 3. The code is only checked when invoke runs, not in the constructor.
     */
    public final int action;
    /**
     * Typed as Object, but every case casts it to MainFragment, so any other owner fails with a
     * ClassCastException on first use.
     */
    public final Object owner;

    @Override
    @NotNull
    public final Unit invoke(@NotNull PackingList packingList) {
        switch (this.action) {
            case 0: {
                // Stores the list as current before navigating, because the container screen is
                // opened with an empty Bundle.
                MainViewModel viewModel = ((MainFragment) this.owner).mainViewModel;
                int listId = packingList.listId;
                viewModel.settingsStore.insertCurrentList(listId);
                NavController navController = NavHostFragment.findNavController((MainFragment) this.owner);
                navController.navigate(R.id.action_mainFragment_to_listContainerFragment, new Bundle());
                return Unit.INSTANCE;
            }
            case 1: {
                MainFragment fragment = (MainFragment) this.owner;
                int listId = packingList.listId;
                ListContextMenuDialogFragment listContextMenuDialogFragment = new ListContextMenuDialogFragment();
                Bundle args = new Bundle();
                args.putInt("listId", listId);
                listContextMenuDialogFragment.setArguments(args);
                listContextMenuDialogFragment.setTargetFragment(fragment, MainFragment.DEFAULT_REQUEST_CODE);
                listContextMenuDialogFragment.show(fragment.getParentFragmentManager(), "ListDialogFragment");
                return Unit.INSTANCE;
            }
            case 2: {
                MainFragment fragment = (MainFragment) this.owner;
                int listId = packingList.listId;
                // isPremium is read at tap time. A user who is not entitled is sent to the premium
                // screen instead of the archive dialog.
                if (fragment.isPremium) {
                    ArchiveAlertDialogFragment archiveAlertDialogFragment = new ArchiveAlertDialogFragment(R.string.archive_trip_alert);
                    Bundle args = new Bundle();
                    // The archive dialog gets the id under "listId", while the delete dialog uses
                    // "objectId".
                    args.putInt("listId", listId);
                    archiveAlertDialogFragment.setArguments(args);
                    archiveAlertDialogFragment.setTargetFragment(fragment, MainFragment.DEFAULT_REQUEST_CODE);
                    archiveAlertDialogFragment.show(fragment.getParentFragmentManager(), "ArchiveAlertDialogFragment");
                } else {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    navController.navigate(R.id.action_mainFragment_to_premiumFragment, new Bundle());
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MainFragment fragment = (MainFragment) this.owner;
                int listId = packingList.listId;
                // Shares showDeleteDialog with the options dialog's fourth choice, so both paths
                // end in onDeleteConfirmed.
                fragment.showDeleteDialog(listId);
                return Unit.INSTANCE;
            }
            default:
                // Any other action code throws a NullPointerException.
                throw null;
        }
    }

    public PackingListActionHandler(int action, Object owner) {
        // The arity 1 passed to Lambda matches the single parameter of Function1.
        super(1);
        this.action = action;
        this.owner = owner;
    }
}
