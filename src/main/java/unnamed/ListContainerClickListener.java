/*
 * Handles clicks in ListContainerFragment through its ClickHost. Kinds 0 and 1 open the add-item
 * sheet with the flag true or false. Kind 2 clears the view model's current list and navigates to
 * the item editor for that list with itemId -1.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.meldazo.R;
import app.meldazo.database2.CurrentList;
import app.meldazo.fragments.ListContainerFragment;
import androidx.navigation.Navigation;
import kotlin.jvm.internal.Intrinsics;

public final class ListContainerClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a ListContainerFragment.ClickHost; every kind reaches the fragment through its
     * this$0 field.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ListContainerFragment.showAddItemSheet(((ListContainerFragment.ClickHost) this.target).this$0, true);
                break;
            }
            case 1: {
                ListContainerFragment.showAddItemSheet(((ListContainerFragment.ClickHost) this.target).this$0, false);
                break;
            }
            case 2: {
                // The selected list is captured before clearCurrentList runs, so its listId is
                // still available for the arguments below; with nothing selected, the click does
                // nothing.
                CurrentList currentList = ListContainerFragment.getListContainerViewModel(((ListContainerFragment.ClickHost) this.target).this$0).selectedList.getValue();
                if (currentList != null) {
                    ListContainerFragment.getListContainerViewModel(((ListContainerFragment.ClickHost) this.target).this$0).clearCurrentList();
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    Intrinsics.checkParameterIsNotNull(view, "$this$findNavController");
                    // The controller is found from the clicked view, so this listener must sit on
                    // a view inside a navigation host, or findNavController throws.
                    NavController navController = Navigation.findNavController(view);
                    Intrinsics.checkExpressionValueIsNotNull(navController, "Navigation.findNavController(this)");
                    int listId = currentList.listId;
                    Bundle args = new Bundle();
                    args.putInt("listId", listId);
                    // The editor receives the selected list's id with itemId fixed at -1, so list
                    // 12 yields listId=12 and itemId=-1.
                    args.putInt("itemId", -1);
                    navController.navigate(R.id.action_listContainerFragment_to_itemEditorFragment, args, null);
                }
                break;
            }
            default:
                throw null;
        }
    }

    public ListContainerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
