/*
 * Shows archived packing lists and handles the actions a user can take on one. onActivityCreated
 * builds an ArchiveViewModel through ArchiveFragmentFactory and gives a PackingListAdapter two
 * ArchiveListCallback instances and a popup-menu lambda. It then observes archivedLists to refill
 * the adapter and to switch between the list and the empty view. The dialog callbacks onOptionOne
 * to onOptionFour, onDeleteConfirmed and onTemplateSaved all go through
 * archiveViewModel.repository, so they depend on onActivityCreated having run first.
 * showDeleteDialog and showTemplateDialog make this fragment the dialog's target fragment, so each
 * dialog can reach it through getTargetFragment.
 */
package app.meldazo.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.adapters.PackingListAdapter;
import app.meldazo.database2.PackingList;
import app.meldazo.databinding.FragmentArchiveBinding;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.dialog.ListContextMenuDialogFragment;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.dialog.TemplateDialogFragment;
import app.meldazo.itemlist.ArchiveMenuItemListener;
import app.meldazo.viewmodels.ArchiveViewModel;
import app.meldazo.viewmodels.factories.ArchiveFragmentFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArchiveFragment extends Fragment
        implements ListContextMenuDialogFragment.ListDialogListener,
        DeleteAlertDialogFragment.DeleteDialogListener,
        TemplateDialogFragment.NewTemplateDialogListener {

    public static final int DEFAULT_ID = 0;
    public FragmentArchiveBinding binding;
    public RecyclerView recyclerView;
    /**
     * Assigned in onActivityCreated. ArchiveListCallback reads this field directly when it reopens
     * a list, so the field has to be set before any list row is clicked.
     */
    public ArchiveViewModel archiveViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentArchiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Create archiveViewModel using ArchiveFragmentFactory.
        final Activity activity = getActivity();
        // getActivity returns null when the fragment is not attached, and no view model can be
        // built without the Application.
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        ArchiveFragmentFactory factory =
                new ArchiveFragmentFactory
                        (activity.getApplication());
        // Scoping the provider to this fragment gives back the same ArchiveViewModel when the view
        // is recreated, as on a rotation, so the lists are not reloaded from scratch.
        archiveViewModel = new ViewModelProvider(this, factory).get(ArchiveViewModel.class);

        // Opens the selected archived list.
        final ArchiveListCallback openListCallback = new ArchiveListCallback(0, this);

        // Shows the list dialog for the selected archived list.
        final ArchiveListCallback showDialogCallback = new ArchiveListCallback(1, this);

        // Initialize list menu action function.
        final Function2<PackingList, View, Unit> menuAction = (packingList, view) -> {
            // The popup is anchored to the view that was tapped, so it opens next to that row.
            final PopupMenu popupMenu = new PopupMenu(requireContext(), view);
            // The listener is given the tapped list's listId, so whichever menu item is chosen
            // acts on that list.
            popupMenu.setOnMenuItemClickListener(new ArchiveMenuItemListener(this, packingList.listId));
            popupMenu.inflate(R.menu.list_context_menu_premium);
            popupMenu.show();
            return Unit.INSTANCE;
        };

        // Initialize RecyclerView and Adapter.
        final PackingListAdapter adapter = new PackingListAdapter(openListCallback, showDialogCallback, menuAction);
        // Lets bound layout expressions observe LiveData under the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        recyclerView = binding.archiveRecyclerView;
        // A vertical LinearLayoutManager, because RecyclerView shows nothing until it has a layout
        // manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Add Observer to the PackingList objects in the database and update the UI.
        archiveViewModel.archivedLists.observe(getViewLifecycleOwner(), new Observer<List<PackingList>>() {
            @Override
            public void onChanged(final List<PackingList> packingLists) {
                // submitList lets the adapter diff the new list against the old one instead of
                // redrawing every row.
                adapter.submitList(packingLists);

                // Exactly one of the RecyclerView and emptyView is visible after each emission.
                // For example, archiving the last list emits an empty list, which hides the
                // RecyclerView and shows emptyView.
                if (packingLists.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onOptionOne(@NonNull DialogFragment dialog, int listId) {
        // The list is reopened first, and the summary screen is then opened with an empty Bundle,
        // so no listId is passed to it.
        archiveViewModel.repository.reopenList(listId);
        final NavController navController = NavHostFragment.findNavController(
                ArchiveFragment.this);
        navController.navigate(R.id.action_archiveFragment_to_listSummaryFragment, new Bundle());
    }

    @Override
    public void onOptionTwo(@NonNull DialogFragment dialog, int listId) {
        archiveViewModel.repository.reopenList(listId);
        final NavController navController = NavHostFragment.findNavController(
                ArchiveFragment.this);
        final Bundle bundle = new Bundle();
        // The editor receives the id under the key "listId".
        bundle.putInt("listId", listId);
        navController.navigate(R.id.action_archiveFragment_to_listEditorFragment, bundle);
    }

    @Override
    public void onOptionThree(@NonNull DialogFragment dialog, int listId) {
        showTemplateDialog(listId);
    }

    @Override
    public void onOptionFour(@NonNull DialogFragment dialog, int listId) {
        showDeleteDialog(listId);
    }

    //
    // Delete alert dialog.
    //
    @Override
    public void onDeleteConfirmed(@NonNull DialogFragment dialog, int listId) {
        // The listId comes back from the delete dialog, which was given it under "objectId" in
        // showDeleteDialog. The toast is shown right after deleteList is called.
        archiveViewModel.repository.deleteList(listId);
        Toast.makeText(requireContext(), R.string.list_deleted, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onTemplateSaved(@NonNull DialogFragment dialogHost, int listId,
                                @NonNull String templateTitle, @NonNull String templateDescription) {
        // An empty title shows an alert and saves nothing. If there is a title, a non-empty
        // description is saved as it is, and an empty one is stored as null. For example, the
        // title "Beach" with the description "" leads to saveTemplate(listId, "Beach", null).
        if (templateTitle.isEmpty()) {
            final MessageDialogFragment dialog = new MessageDialogFragment();
            final Bundle data = new Bundle();
            data.putInt("stringRes", R.string.template_name_alert);
            dialog.setArguments(data);
            dialog.show(requireFragmentManager(), "dialog");

        } else if (templateDescription.length() > 0) {
            archiveViewModel.repository.saveTemplate(listId, templateTitle,
                    templateDescription);
        } else {
            archiveViewModel.repository.saveTemplate(listId, templateTitle, null);
        }
    }

    /**
     * The confirmation message is passed to the dialog's constructor, and the list id is passed in
     * its arguments under "objectId".
     */
    public final void showDeleteDialog(int listId) {
        final DeleteAlertDialogFragment deleteDialog =
                new DeleteAlertDialogFragment(R.string.delete_packing_list_message);
        final Bundle data = new Bundle();
        data.putInt("objectId", listId);
        deleteDialog.setArguments(data);
        // The request code 0 is not checked anywhere in this fragment.
        deleteDialog.setTargetFragment(ArchiveFragment.this, 0);
        deleteDialog.show(requireFragmentManager(), "DeleteAlertDialogFragment");
    }

    /**
     * The dialog receives the list id under "listId", and onTemplateSaved passes that same id
     * back.
     */
    public final void showTemplateDialog(int listId) {
        final TemplateDialogFragment templateDialog = new TemplateDialogFragment();
        final Bundle data = new Bundle();
        data.putInt("listId", listId);
        templateDialog.setArguments(data);
        templateDialog.setTargetFragment(ArchiveFragment.this, 0);
        templateDialog.show(requireFragmentManager(), "TemplateDialogFragment");
    }
}
