/*
 * Screen that lists templates, either for browsing or, when started with a listId argument, for
 * picking one to copy into that list. onActivityCreated reads the argument and builds
 * TemplatesViewModel with a flag for the no-list case. It then wires the RecyclerView adapter and
 * buttons and observes the template list and three Boolean flags. The fragment implements the
 * listeners of the delete, context menu, copy and new-list dialogs, and its callbacks forward to
 * the view model or navigate. binding is set in onCreateView, which the fragment lifecycle runs
 * before onActivityCreated.
 */
package app.meldazo.fragments;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.adapters.TemplateAdapter;
import app.meldazo.database2.TemplateForAdapter;
import app.meldazo.databinding.FragmentTemplatesBinding;
import app.meldazo.dialog.CopyTemplateAlertDialogFragment;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.dialog.NewListDialogFragment;
import app.meldazo.dialog.TemplateContextMenuDialogFragment;
import app.meldazo.itemlist.TemplateMenuListener;
import app.meldazo.itemlist.TemplatesFragmentArgs;
import app.meldazo.viewmodels.TemplatesViewModel;
import app.meldazo.viewmodels.factories.TemplatesViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TemplatesFragment extends Fragment implements
        DeleteAlertDialogFragment.DeleteDialogListener,
        TemplateContextMenuDialogFragment.TemplateDialogListener,
        CopyTemplateAlertDialogFragment.CopyTemplateDialogListener,
        NewListDialogFragment.NewListDialogListener {

    /**
     * Created in onActivityCreated and read directly by LiveDataObserver and TemplateHandler,
     * which are attached only after it is set.
     */
    public TemplatesViewModel templatesViewModel;
    public RecyclerView templatesRecyclerView;
    public FragmentTemplatesBinding binding;
    /**
     * Stays DEFAULT_ID unless the arguments carry listId; TemplateHandler reads it on every tap to
     * choose between copying and opening.
     */
    public int listId = DEFAULT_ID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTemplatesBinding.inflate(inflater, container, false);
        // Using the view's lifecycle stops data-bound LiveData updates once the view is destroyed,
        // even while the fragment stays on the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = requireArguments();
        bundle.setClassLoader(TemplatesFragmentArgs.class.getClassLoader());
        // Example: arguments with listId 5 give listId 5 and withoutList false; with no key,
        // listId is -1 and withoutList is true.
        listId = bundle.containsKey("listId")
                ? bundle.getInt("listId")
                : DEFAULT_ID;

        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();
        boolean withoutList = listId == DEFAULT_ID;
        TemplatesViewModelFactory viewModelFactory = new TemplatesViewModelFactory(withoutList, application);
        templatesViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(TemplatesViewModel.class);

        // The text view is shown only in list mode, where a tap copies into the list instead of
        // opening the template.
        if (listId != DEFAULT_ID) {
            binding.selectTemplateTextView.setVisibility(View.VISIBLE);
        } else {
            binding.selectTemplateTextView.setVisibility(View.GONE);
        }

        TemplateHandler clickHandler = new TemplateHandler(0, this);

        TemplateHandler menuHandler = new TemplateHandler(1, this);

        // Third adapter callback, built inline: it anchors a PopupMenu on the tapped view, and
        // TemplateMenuListener handles the chosen item for that template id.
        Function2<TemplateForAdapter, View, Unit> menuClickListener = (template, view) -> {
            int templateId = template.templateId;
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            popupMenu.setOnMenuItemClickListener(new TemplateMenuListener(this, templateId));
            popupMenu.inflate(R.menu.template_context_menu);
            popupMenu.show();
            return Unit.INSTANCE;
        };

        TemplateAdapter adapter = new TemplateAdapter(clickHandler, menuHandler, menuClickListener);

        templatesRecyclerView = binding.templatesRecyclerView;
        templatesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.newTemplateFab.setOnClickListener(NavigateToEditorListener.newTemplateClickListener);
        binding.emptyAddTemplateButton.setOnClickListener(NavigateToEditorListener.secondaryClickListener);

        templatesRecyclerView.setAdapter(adapter);

        // An empty list hides the RecyclerView and the FAB and shows the empty view, whose own
        // button still leads to the editor.
        templatesViewModel.templates.observe(getViewLifecycleOwner(), templates -> {
            adapter.setTemplates(templates);
            if (templates.isEmpty()) {
                templatesRecyclerView.setVisibility(View.GONE);
                binding.newTemplateFab.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                templatesRecyclerView.setVisibility(View.VISIBLE);
                binding.newTemplateFab.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            }
        });

        // The kind values 0, 1 and 2 tie each flag to its action in LiveDataObserver; swapping
        // them would attach the wrong action to a flag.
        templatesViewModel.selectedFlag.observe(getViewLifecycleOwner(), new LiveDataObserver<>(0, this));

        templatesViewModel.addingFlag.observe(getViewLifecycleOwner(), new LiveDataObserver<>(1, this));

        templatesViewModel.loadingFlag.observe(getViewLifecycleOwner(), new LiveDataObserver<>(2, this));
    }

    public final void showDeleteTemplateDialog(int templateId) {
        DeleteAlertDialogFragment dialog = new DeleteAlertDialogFragment(R.string.delete_template_message);
        Bundle bundle = new Bundle();
        // The dialog gets the id under the generic key objectId; the delete itself happens later
        // in onDeleteConfirmed.
        bundle.putInt("objectId", templateId);
        dialog.setArguments(bundle);
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), "DeleteAlertDialogFragment");
    }

    public final void showNewListDialog(int templateId) {
        NewListDialogFragment dialog = new NewListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("templateId", templateId);
        dialog.setArguments(bundle);
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), "NewListDialogFragment");
    }

    @Override
    public void onDeleteConfirmed(DialogFragment dialog, int id) {
        templatesViewModel.deleteTemplate(id);
        // The toast is shown as soon as deleteTemplate returns.
        Toast.makeText(getContext(), R.string.template_deleted, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onCopyTemplateConfirmed(DialogFragment dialog, int listId, int templateId) {
        // Argument order flips here: the view model takes templateId first and listId second.
        templatesViewModel.copyTemplateItems(templateId, listId);
    }

    @Override
    public void onCreateListFromTemplate(int id) {
        // The context menu callback opens a second dialog from this fragment so its result also
        // comes back here.
        showNewListDialog(id);
    }

    @Override
    public void onDeleteTemplate(int id) {
        showDeleteTemplateDialog(id);
    }

    @Override
    public void onShowTemplateSummary(int id) {
        // Same pattern as a row tap without a list: store the current template in the view model,
        // then navigate with empty arguments.
        templatesViewModel.insertCurrentTemplate(id);
        NavController controller = NavHostFragment.findNavController(this);
        controller.navigate(R.id.action_templatesFragment_to_templateSummaryFragment, new Bundle(), null);
    }

    @Override
    public void onEditTemplate(int id) {
        NavController controller = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        // Editing passes the real template id, where NavigateToEditorListener passes -1.
        bundle.putInt("templateId", id);
        controller.navigate(R.id.action_templatesFragment_to_templateEditorFragment, bundle, null);
    }

    @Override
    public void onNewListCreated(String listName, Integer templateId) {
        // A null templateId gives a retry toast; for ("", 3) the name check shows an alert and
        // nothing is created; only a non-empty name with an id reaches the view model.
        if (templateId == null) {
            Toast.makeText(getContext(), R.string.error_try_again, Toast.LENGTH_SHORT).show();
        } else if (listName.isEmpty()) {
            MessageDialogFragment
                    .newInstance(R.string.list_name_missing_alert)
                    .show(getParentFragmentManager(), "dialog");
        } else {
            templatesViewModel.createListAndCopyTemplate(templateId, listName);
        }
    }

    /**
     * Marks the case with no list: listId keeps this value when the arguments lack listId, and
     * withoutList is true only then.
     */
    static final int DEFAULT_ID = -1;
}
