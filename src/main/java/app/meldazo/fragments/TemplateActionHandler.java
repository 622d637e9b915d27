/*
 * Callback for template rows, written as a Kotlin Function1 so TemplateAdapter can call it with
 * the tapped TemplateForAdapter. An integer id fixed at construction picks the action: 0 handles a
 * plain tap and 1 opens the context menu dialog. For a tap, the fragment's listId decides between
 * asking to copy the template into that list and opening the template. Each dialog gets the
 * fragment as its target fragment, and TemplatesFragment implements the matching listener
 * interfaces.
 */
package app.meldazo.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import app.meldazo.R;
import app.meldazo.database2.TemplateForAdapter;
import app.meldazo.dialog.CopyTemplateAlertDialogFragment;
import app.meldazo.dialog.TemplateContextMenuDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class TemplateHandler implements Function1<TemplateForAdapter, Unit> {
    /**
     * TemplatesFragment builds one handler with 0 for row clicks and one with 1 for the menu; any
     * other id throws on invoke.
     */
    public final int id;
    public final TemplatesFragment fragment;

    public TemplateHandler(int id, TemplatesFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(TemplateForAdapter template) {
        switch (id) {
            case 0: {
                int listId = fragment.listId;
                // A listId other than DEFAULT_ID means the screen was opened for a list, so a tap
                // asks to copy; for example listId 5 and templateId 3 put both ids in the dialog's
                // arguments.
                if (listId != TemplatesFragment.DEFAULT_ID) {
                    int templateId = template.templateId;
                    CopyTemplateAlertDialogFragment dialog =
                            new CopyTemplateAlertDialogFragment(R.string.copy_template_message);
                    Bundle bundle = new Bundle();
                    bundle.putInt("listId", listId);
                    bundle.putInt("templateId", templateId);
                    dialog.setArguments(bundle);
                    dialog.setTargetFragment(fragment, 0);
                    dialog.show(fragment.getParentFragmentManager(), "CopyTemplateAlertDialog");
                } else {
                    // The template id goes to the view model before navigating because the
                    // navigation call itself passes an empty Bundle.
                    fragment.templatesViewModel.insertCurrentTemplate(template.templateId);
                    FragmentKt.findNavController(fragment)
                            .navigate(R.id.action_templatesFragment_to_templateContainerFragment, new Bundle(), null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Fragment target = fragment;
                int templateId = template.templateId;
                TemplateContextMenuDialogFragment dialog = new TemplateContextMenuDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("templateId", templateId);
                dialog.setArguments(bundle);
                // The target lets the menu dialog reach TemplatesFragment, whose onEditTemplate,
                // onDeleteTemplate and similar methods handle the chosen entry.
                dialog.setTargetFragment(target, 0);
                dialog.show(target.getParentFragmentManager(), "TemplateDialogFragment");
                return Unit.INSTANCE;
            }
            default:
                throw new NullPointerException();
        }
    }
}
