/*
 * Base binding for the bag editor. It keeps the name field, chosen colour image, colour picker
 * list and save button, and holds the BagEditorViewModel variable that subclasses observe and
 * bind. The constructor receives nine views but keeps only four; the cards, labels and name layout
 * are accepted without being stored.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.viewmodels.BagEditorViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentBagEditorBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextInputEditText bagNameEditText;

    @NonNull
    public final ImageView chosenColourImage;

    @NonNull
    public final RecyclerView colourPickerRecyclerView;

    @NonNull
    public final FloatingActionButton saveBagFab;

    /**
     * Written by a subclass's setViewModel, which must also mark its bindings dirty; assigning the
     * field directly skips the rebind.
     */
    @Bindable
    public BagEditorViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentBagEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView bagDetailsCardView, TextView bagDetailsLabel, TextInputEditText bagNameEditText,
        TextInputLayout bagNameLayout, ImageView chosenColourImage, CardView colourPickerCardView,
        TextView colourPickerLabel, RecyclerView colourPickerRecyclerView,
        FloatingActionButton saveBagFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bagNameEditText = bagNameEditText;
        this.chosenColourImage = chosenColourImage;
        this.colourPickerRecyclerView = colourPickerRecyclerView;
        this.saveBagFab = saveBagFab;
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind; null is allowed.
     */
    public abstract void setViewModel(@Nullable BagEditorViewModel viewModel);

    public BagEditorViewModel getViewModel() {
        return mViewModel;
    }
}
