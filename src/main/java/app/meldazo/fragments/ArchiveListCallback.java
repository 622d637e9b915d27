/*
 * One Function1 class provides two different actions on an archived PackingList, chosen by the
 * index given at construction. Index 0 reopens the list through the owner's view model and
 * navigates to the list container screen. Index 1 opens a ListContextMenuDialogFragment for the
 * list with the owner as its target. In both branches owner is cast to ArchiveFragment, so it has
 * to be one, and for index 0 its archiveViewModel must already be set.
 */
package app.meldazo.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import app.meldazo.R;
import app.meldazo.database2.PackingList;
import app.meldazo.dialog.ListContextMenuDialogFragment;
import app.meldazo.viewmodels.ArchiveViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArchiveListCallback extends Lambda<Unit> implements Function1<PackingList, Unit> {

    public final int index;
    public final Object owner;

    public ArchiveListCallback(int index, Object owner) {
        // The 1 passed to Lambda is the function's arity, which matches the single PackingList
        // parameter.
        super(1);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(PackingList list) {
        switch (index) {
            case 0 : {
                ArchiveViewModel viewModel = ((ArchiveFragment)owner).archiveViewModel;
                viewModel.repository.reopenList(list.listId);
                final Bundle bundle = new Bundle();

                // The list container is opened with an empty Bundle, so it gets no listId; the
                // only link to the chosen list is the reopenList call above.
                FragmentKt.findNavController((ArchiveFragment)owner).navigate(R.id.action_archiveFragment_to_listContainerFragment, bundle);
                return Unit.INSTANCE;
            }
            case 1 : {
                final Fragment fragment = (ArchiveFragment)owner;
                final ListContextMenuDialogFragment listDialog = new ListContextMenuDialogFragment();
                final Bundle bundle = new Bundle();
                bundle.putInt("listId", list.listId);
                listDialog.setArguments(bundle);
                listDialog.setTargetFragment(fragment, 0);
                listDialog.show(fragment.requireFragmentManager(), "ListDialogFragment");
                return Unit.INSTANCE;
            }
        }

        // Any index other than 0 or 1 reaches throw null, which throws a NullPointerException.
        throw null;
    }
}
