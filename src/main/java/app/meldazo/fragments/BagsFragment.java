/*
 * Shows bags in a BagAdapter and sends edits and deletions to other screens or the view model.
 * onActivityCreated builds a BagsViewModel with ProfileViewModelFactory. It gives the adapter a
 * click lambda that opens the bag editor with the id as a string, plus two BagItemCallback
 * instances that both show the bag popup menu. It also wires both add buttons to
 * BagsClickListener. Two LiveData observers follow the view lifecycle: bags drives the list and
 * the empty state, and count shows an alert. onDeleteConfirmed needs bagsViewModel to be set
 * already.
 */
package app.meldazo.fragments;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.meldazo.R;
import app.meldazo.adapters.BagAdapter;
import app.meldazo.databinding.FragmentBagsBinding;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.itemlist.ActionBagsFragmentToBagEditorFragment;
import app.meldazo.itemlist.BagMenuListener;
import app.meldazo.viewmodels.BagsViewModel;
import app.meldazo.viewmodels.DeleteBagJob;
import app.viewmodel.factories.ProfileViewModelFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BagsFragment extends Fragment implements DeleteAlertDialogFragment.DeleteDialogListener {

    public static final int DEFAULT_ID = 0;
    public FragmentBagsBinding binding;
    public BagsViewModel bagsViewModel;

    /**
     * The menu is inflated before the listener is attached. BagMenuListener is given the fragment
     * and the bagId so it can act on that bag.
     */
    public static final void showBagPopupMenu(BagsFragment fragment, int bagId, @NonNull View view) {
        final PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
        popupMenu.inflate(R.menu.bag_popup_menu);
        popupMenu.setOnMenuItemClickListener(new BagMenuListener(fragment, bagId));
        popupMenu.show();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentBagsBinding.inflate(inflater, container, false);
        // Without this call, the framework would not deliver toolbar items such as the Up button
        // to onOptionsItemSelected.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDeleteConfirmed(@NonNull DialogFragment dialog, int bagId) {
        // The delete runs as a coroutine in viewModelScope, which is cancelled when the view model
        // is cleared. With CoroutineStart.DEFAULT the job is scheduled right away, and this method
        // returns without waiting for it.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(bagsViewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new DeleteBagJob(bagsViewModel, bagId, null));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the toolbar's Up button. Returning false for any other item lets
        // other handlers process it.
        if (item.getItemId() == android.R.id.home) {
            final NavController navController = NavHostFragment.findNavController(BagsFragment.this);
            navController.navigateUp();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Activity activity = getActivity();
        // getActivity returns null when the fragment is not attached, and the factory needs the
        // Application.
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        final Application requireApp = activity.getApplication();
        ProfileViewModelFactory factory = new ProfileViewModelFactory(requireApp);
        bagsViewModel = new ViewModelProvider(this, factory).get(BagsViewModel.class);

        // The id is turned into a string for the navigation argument. For example, bag 7 is passed
        // as "7".
        final Function1<Integer, Unit> clickCallback = bagId -> {
            NavController navController = FragmentKt.findNavController(BagsFragment.this);
            ActionBagsFragmentToBagEditorFragment action =
                    new ActionBagsFragmentToBagEditorFragment
                            (String.valueOf(bagId));
            navController.navigate(action);
            return Unit.INSTANCE;
        };

        final BagItemCallback longClickCallback = new BagItemCallback(0, this);

        final BagItemCallback menuCallback = new BagItemCallback(1, this);

        // Initialize RecyclerView and Adapter.
        final BagAdapter adapter = new BagAdapter(clickCallback, longClickCallback, menuCallback);

        final RecyclerView recyclerView = binding.bagsRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration
                (new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        // The raw List type is passed to BagAdapter.submitList without a cast.
        bagsViewModel.bags.observe(getViewLifecycleOwner(), new Observer<List>() {
            public void onChanged(final List bags) {
                if (bags != null) {
                    adapter.submitList(bags);
                }

                // When the list is empty, both the RecyclerView and the newBagFab are hidden and
                // emptyView is shown. When there are bags, all three are reversed.
                if (bags.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    FloatingActionButton newBagFab = binding.newBagFab;
                    newBagFab.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    FloatingActionButton newBagFab = binding.newBagFab;
                    newBagFab.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });
        bagsViewModel.count.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            public void onChanged(final Integer count) {
                // Any non-null count shows the alert, whatever its value, 0 included. A null count
                // shows nothing.
                if (count != null) {
                    final MessageDialogFragment messageDialog =
                            MessageDialogFragment.newInstance(R.string.bag_not_empty_alert);
                    messageDialog.show(requireFragmentManager(), "dialog");
                }
            }
        });

        // Both buttons get listeners that do the same thing, so starting a new bag from the empty
        // state and from the FAB lead to the same editor call.
        binding.newBagFab.setOnClickListener(new BagsClickListener(0, this));

        binding.emptyAddBagButton.setOnClickListener(new BagsClickListener(1, this));
    }
}
