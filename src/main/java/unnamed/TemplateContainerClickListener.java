/*
 * Handles clicks in TemplateContainerFragment through its ClickHost. Kind 0 builds templateId and
 * itemId arguments from the current template and passes them to the NavController found from the
 * clicked view. Kind 1 creates a TemplateBottomSheetFragment and hands it the host fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.meldazo.R;
import app.meldazo.database2.CurrentTemplate;
import app.meldazo.dialog.TemplateBottomSheetFragment;
import app.meldazo.fragments.TemplateContainerFragment;

import java.util.Objects;
import androidx.navigation.Navigation;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateContainerClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a TemplateContainerFragment.ClickHost; both kinds reach the fragment through its
     * this$0 field.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CurrentTemplate currentTemplate = TemplateContainerFragment.viewModelOf(((TemplateContainerFragment.ClickHost) this.target).this$0).currentTemplate.d();
                // With no current template the click does nothing, so no arguments are built and
                // no NavController is looked up.
                if (currentTemplate != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    Intrinsics.checkParameterIsNotNull(view, "$this$findNavController");
                    // The lookup starts from the clicked view, so that view must sit inside a
                    // navigation host, or findNavController throws.
                    NavController navController = Navigation.findNavController(view);
                    Intrinsics.checkExpressionValueIsNotNull(navController, "Navigation.findNavController(this)");
                    int templateId = currentTemplate.templateId;
                    Bundle args = new Bundle();
                    // itemId is always -1 while templateId comes from the current template, so
                    // template 5 gives templateId=5 and itemId=-1.
                    args.putInt("itemId", -1);
                    args.putInt("templateId", templateId);
                    navController.g(R.id.action_templateContainerFragment_to_templateItemEditorFragment, args, null);
                }
                break;
            }
            case 1: {
                Fragment fragment = ((TemplateContainerFragment.ClickHost) this.target).this$0;
                int defaultIndex = TemplateContainerFragment.DEFAULT_INDEX;
                // Throws NullPointerException if the host's this$0 is null, before any sheet is
                // created.
                Objects.requireNonNull(fragment);
                TemplateBottomSheetFragment sheet = new TemplateBottomSheetFragment();
                // s1 runs on the new sheet with the host fragment and 0 before A1 is called with
                // the host's h0() result and the tag string.
                sheet.s1(fragment, 0);
                sheet.A1(fragment.h0(), "TemplateBottomSheetFragment");
                break;
            }
            default:
                throw null;
        }
    }

    public TemplateContainerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
