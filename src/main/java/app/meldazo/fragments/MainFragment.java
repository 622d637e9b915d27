/*
 * Main screen fragment that shows the user's active packing lists in a RecyclerView and routes
 * actions on them to dialogs, navigation and the view model's settingsStore. The wiring happens in
 * onActivityCreated. It gets MainViewModel through SyncViewModelFactory and BillingViewModel
 * through the default factory, and watches the purchase state to set isPremium and the options
 * menu. It acts on the firstRun and migrated_3_4 preferences both on start and through a held
 * listener, then builds a MainListAdapter from five handlers. Each dialog it opens targets this
 * fragment, which gets the dialog's result back through the listener interfaces it implements.
 */
package app.meldazo.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.meldazo.R;
import app.meldazo.adapters.AddHeadersCoroutine;
import app.meldazo.adapters.MainListAdapter;
import app.meldazo.database2.ArchiveItemCoroutine;
import app.meldazo.database2.PackingList;
import app.meldazo.database2.RoomRepository;
import app.meldazo.databinding.FragmentMainBinding;
import app.meldazo.dialog.ArchiveAlertDialogFragment;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.dialog.FirstRunDialogFragment;
import app.meldazo.dialog.ListContextMenuDialogFragment;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.dialog.TemplateDialogFragment;
import app.meldazo.itemlist.MainMenuItemClickListener;
import app.meldazo.itemlist.PopupMenuListener;
import app.meldazo.viewmodels.BillingViewModel;
import app.meldazo.viewmodels.MainViewModel;
import app.viewmodel.factories.SyncViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import timber.log.Timber;

/**
 * The Main screen, which lists all Inventories
 */
public final class MainFragment extends Fragment implements ListContextMenuDialogFragment.ListDialogListener, DeleteAlertDialogFragment.DeleteDialogListener, TemplateDialogFragment.NewTemplateDialogListener, ArchiveAlertDialogFragment.ArchiveDialogListener, FirstRunDialogFragment.FirstRunDialogListener {
    /**
     * Passed to setTargetFragment for every dialog. No callback here reads it back, so all results
     * are told apart only by which listener method the dialog calls.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Main view model, scoped to this fragment
     */
    public MainViewModel mainViewModel;
    /**
     * Databinding for fragment
     */
    public FragmentMainBinding binding;
    /**
     * Billing view model, observed for the premium state
     */
    public BillingViewModel premiumViewModel;
    /**
     * The same view as binding.mainRecyclerView, cached in onActivityCreated. The activeTrips
     * observer switches its visibility.
     */
    public RecyclerView mainRecyclerView;
    /**
     * Starts false and is set true only by the purchase-state observer once entitled; no shown
     * code sets it back. MenuHandler and PackingListActionHandler read it at click time, so they
     * follow the latest known purchase state.
     */
    public boolean isPremium;
    /**
     * Held here because SharedPreferences keeps its listeners only weakly; an unheld listener can
     * be collected before firstRun or migrated_3_4 changes.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    public MainFragment() {
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        // Only shown while setHasOptionsMenu(true) is in effect, which the purchase observer turns
        // off for entitled users.
        inflater.inflate(R.menu.main_overflow_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // Only the premium item is handled. Returning false for any other item leaves it for other
        // handlers.
        if (item.getItemId() == R.id.meldazoPremium) {
            NavHostFragment.findNavController(this).navigate(R.id.action_mainFragment_to_premiumFragment, new Bundle());
            return true;
        }
        else {
            return false;
        }
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container itself.
        binding = FragmentMainBinding.inflate(inflater, container, false);
        // Lets LiveData bindings in the layout follow the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated, which runs again for each new view.
        // Nulling the field lets the next view register its own listener.
        if (preferenceListener != null) {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(preferenceListener);
            preferenceListener = null;
        }
        super.onDestroyView();
    }

    /**
     * The name and description come back through onTemplateSaved, with the same listId.
     */
    public final void showTemplateDialog(int listId) {
        TemplateDialogFragment templateDialog = new TemplateDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("listId", listId);
        templateDialog.setArguments(arguments);
        templateDialog.setTargetFragment(this, DEFAULT_REQUEST_CODE);
        templateDialog.show(getParentFragmentManager(), "TemplateDialogFragment");
    }

    public final void showDeleteDialog(int listId) {
        // The list id is stored under "objectId", not "listId", and a confirmation comes back
        // through onDeleteConfirmed.
        DeleteAlertDialogFragment deleteAlertDialogFragment = new DeleteAlertDialogFragment(R.string.delete_packing_list_message);
        Bundle args = new Bundle();
        args.putInt("objectId", listId);
        deleteAlertDialogFragment.setArguments(args);
        deleteAlertDialogFragment.setTargetFragment(this, DEFAULT_REQUEST_CODE);
        deleteAlertDialogFragment.show(getParentFragmentManager(), "DeleteAlertDialogFragment");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.v("Main fragment created", new Object[0]);
        Activity activity = getActivity();
        // getActivity can be null when the fragment is detached. The rest of the setup needs the
        // Application, so it fails fast here.
        if(activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();
        SyncViewModelFactory factory = new SyncViewModelFactory(application);
        ViewModelStore store = this.getViewModelStore();
        String canonicalModelName = MainViewModel.class.getCanonicalName();
        if (canonicalModelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        // The key is built the same way ViewModelProvider.get(Class) builds its default key, so
        // the same fragment-scoped instance is returned across configuration changes.
        mainViewModel = ((new ViewModelProvider(store, factory)).get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalModelName, MainViewModel.class));

        ViewModelStore viewModelStore = this.getViewModelStore();
        ViewModelProvider.Factory factory2 = this.getDefaultViewModelProviderFactory();
        String canonicalModelName2 = BillingViewModel.class.getCanonicalName();
        if (canonicalModelName2 == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        // Unlike MainViewModel, this uses the fragment's default factory, still scoped to this
        // fragment's store.
        premiumViewModel = ((new ViewModelProvider(viewModelStore, factory2)).get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalModelName2, BillingViewModel.class));
        // The premium menu is only offered while the user is not entitled
        premiumViewModel.purchaseState.observe(getViewLifecycleOwner(), productId -> {
            // A null state counts as not entitled, so the premium menu stays offered until an
            // entitled state arrives.
            boolean hasOptionsMenu = true;
            if (productId != null && productId.entitled) {
                isPremium = true;
                hasOptionsMenu = false;
            }
            setHasOptionsMenu(hasOptionsMenu);
        });

        SharedPreferences preferences =

                PreferenceManager.getDefaultSharedPreferences(requireContext());

        // This catches a flag that is already true when the screen opens. The listener below only
        // catches later changes. A missing key reads as false.
        if (preferences.getBoolean("firstRun", false)) {
            Timber.v("First Run");
            FirstRunDialogFragment firstRunDialogFragment = new FirstRunDialogFragment();
            firstRunDialogFragment.setTargetFragment(this, DEFAULT_REQUEST_CODE);
            firstRunDialogFragment.show(getParentFragmentManager(), "FirstRunDialogFragment");
        }


        // The colours are chosen here whenever the view is set up while the flag reads true.
        if (preferences.getBoolean("migrated_3_4", false)) {
            Timber.v("migration 3 to 4 shared pref changed - caught direct");
            mainViewModel.chooseRandomBagAndCategoryColours();
        }

        // The listener is assigned to the field inside the call so a strong reference exists
        // before it can be collected.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences sharedPref, String key) {
                String logMessage = "preferences changed. migration? key is: " + key;
                Object[] args = new Object[0];
                Timber.v(logMessage, args);
                // Skipping a null key matters because a switch on a null String throws a
                // NullPointerException.
                if (key != null) {
                    switch (key) {
                        case "firstRun":


                            // Only a change to true opens the dialog. A change to false is logged
                            // and ignored.
                            if (sharedPref.getBoolean("firstRun", false)) {


                                FirstRunDialogFragment firstRunDialogFragment = new FirstRunDialogFragment();
                                firstRunDialogFragment.setTargetFragment(MainFragment.this, DEFAULT_REQUEST_CODE);
                                firstRunDialogFragment.show(getParentFragmentManager(), "FirstRunDialogFragment");
                            }
                            break;
                        case "migrated_3_4":
                            Timber.v("migration 3 to 4 shared pref changed - caught in listener");
                            // Same rule as firstRun: only a true value triggers the colour choice.
                            if (sharedPref.getBoolean("migrated_3_4", false)) {
                                Timber.v("migration value true");
                                mainViewModel.chooseRandomBagAndCategoryColours();
                            }
                            break;
                    }
                }
            }
        });

        // Action codes go to PackingListActionHandler: 0 opens the list, 1 shows the options
        // dialog, 2 asks to archive and 3 asks to delete.
        Function1 openHandler = new PackingListActionHandler(0, this);

        Function1 longClickHandler = new PackingListActionHandler(1, this);

        Function1 archiveHandler = new PackingListActionHandler(2, this);

        Function1 deleteHandler = new PackingListActionHandler(3, this);

        // Shows the list's popup menu, with the premium entries when entitled
        final class MenuHandler extends Lambda<Unit> implements Function2<PackingList, View, Unit> {
            @Override
            public Unit invoke(@NotNull PackingList packingList, @NotNull View view) {
                MainFragment fragment = MainFragment.this;
                // The premium popup uses PopupMenuListener and the premium menu resource. Everyone
                // else gets MainMenuItemClickListener and the plain list menu, both keyed by the
                // same listId.
                if (fragment.isPremium) {
                    int listId = packingList.listId;
                    PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
                    popupMenu.setOnMenuItemClickListener(new PopupMenuListener(fragment, listId));
                    popupMenu.inflate(R.menu.list_context_menu_premium);
                    popupMenu.show();
                } else {
                    int listId = packingList.listId;
                    PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
                    popupMenu.setOnMenuItemClickListener(new MainMenuItemClickListener(fragment, listId));
                    popupMenu.inflate(R.menu.list_context_menu);
                    popupMenu.show();
                }
                return Unit.INSTANCE;
            }

            MenuHandler() {
                // The arity 2 passed to Lambda matches the two parameters of Function2.
                super(2);
            }
        }
        MenuHandler menuHandler = new MenuHandler();

        // The handlers are passed in the order the MainListAdapter constructor takes them: open,
        // long click, menu, archive, delete.
        MainListAdapter adapter = new MainListAdapter(openHandler, longClickHandler, menuHandler, archiveHandler, deleteHandler);

        RecyclerView recyclerView = binding.mainRecyclerView;
        mainRecyclerView = recyclerView;

        FragmentActivity hostActivity = this.getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));

        // The new-list button and the empty view's button share one destination: the list editor
        // with listId -1.
        binding.newListFab.setOnClickListener(ListEditorClickListener.NEW_LIST_CLICK);

        binding.actionButton.setOnClickListener(ListEditorClickListener.EMPTY_VIEW_CLICK);

        mainRecyclerView.setAdapter(adapter);

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and a
        // rebuilt view does not get two observers.
        mainViewModel.activeTrips.observe(this.getViewLifecycleOwner(), new Observer<List<PackingList>>() {
            @Override
            public void onChanged(List<PackingList> tripList) {
                List<MainListAdapter.AdapterItem> adapterItems;
                if (tripList != null) {
                    ArrayList<MainListAdapter.AdapterItem> mappedItems =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tripList, 10));
                    adapterItems = mappedItems;
                    for (PackingList packingList : tripList) {
                        // Each list is wrapped as an AdapterItem of type 0 before
                        // AddHeadersCoroutine processes the items.
                        mappedItems.add(new MainListAdapter.AdapterItem(packingList, 0));
                    }
                } else {
                    // A null value is handled as an empty list, which also leads to the empty view
                    // below.
                    adapterItems = CollectionsKt.emptyList();
                }

                // Headers are added in a coroutine on the adapter's scope. The visibility below is
                // set right away without waiting for it, based on the list count before headers.
                BuildersKt.launch(adapter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddHeadersCoroutine(adapter, adapterItems, null));

                // With no lists, only the empty view shows. Otherwise the list and FAB show.
                if (adapterItems.isEmpty()) {
                    mainRecyclerView.setVisibility(View.GONE);
                    binding.newListFab.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    mainRecyclerView.setVisibility(View.VISIBLE);
                    binding.newListFab.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onOptionOne(DialogFragment dialog, int id) {
        // The chosen list is stored as the current one first, then the summary screen opens with
        // an empty Bundle.
        mainViewModel.settingsStore.insertCurrentList(id);
        NavHostFragment.findNavController(this).navigate(R.id.action_mainFragment_to_listSummaryFragment, new Bundle());
    }

    @Override
    public void onOptionTwo(DialogFragment dialog, int id) {
        // Unlike the new-list button, this opens the editor with the real list id, so an existing
        // list is edited.
        NavController navController = NavHostFragment.findNavController(this);
        Bundle args = new Bundle();
        args.putInt("listId", id);
        navController.navigate(R.id.action_mainFragment_to_listEditorFragment, args);
    }

    @Override
    public void onOptionFour(DialogFragment dialog, int id) {
        showDeleteDialog(id);
    }

    @Override
    public void onDeleteConfirmed(DialogFragment dialog, int id) {
        // Runs only after the user confirms in the dialog from showDeleteDialog.
        mainViewModel.settingsStore.deleteList(id);
    }

    @Override
    public void onOptionThree(DialogFragment dialog, int id) {
        showTemplateDialog(id);
    }

    @Override
    public void onTemplateSaved(DialogFragment dialog, int id, String templateName,
                                String templateDescription) {
        // An empty name saves nothing and only shows the template_name_alert message.
        if (templateName.length() == 0) {
            MessageDialogFragment messageDialog = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putInt("stringRes", R.string.template_name_alert);
            messageDialog.setArguments(args);
            messageDialog.show(getParentFragmentManager(), "dialog");

        } else {
            // An empty description is stored as null. For example, the name "Beach" with the
            // description "" calls saveTemplate(id, "Beach", null).
            if (templateDescription.length() > 0) {
                mainViewModel.settingsStore.saveTemplate(id, templateName, templateDescription);
            }
            else {
                mainViewModel.settingsStore.saveTemplate(id, templateName, null);
            }
        }
    }

    @Override
    public void onArchiveConfirmed(DialogFragment dialog, int id) {
        RoomRepository settingsStore = this.mainViewModel.settingsStore;
        // Archiving runs as an ArchiveItemCoroutine on the repository's own scope, so this
        // callback returns before the archive finishes.
        BuildersKt.launch(settingsStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArchiveItemCoroutine(settingsStore, id, null));
    }

    @Override
    public void onStartClicked() {
        // The Start button imports the "male" sample data set.
        mainViewModel.importSampleData("male");
    }

    @Override
    public void onSkipClicked() {
        // The Skip button imports the "female" sample data set. It does not skip the import.
        mainViewModel.importSampleData("female");
    }

}
