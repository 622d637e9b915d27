/*
 * Exposes the bag list screen's views to the code that shows either the list or the empty-state
 * card. inflate builds the concrete binding from the bags layout. The library hands the inflated
 * views to the constructor in parameter order, and four of them become public final fields that
 * stay fixed for the binding's life.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the bags list binding. It keeps the list, the empty-state card with its add button, and
 * the new-bag button; the empty view's body, image and title are accepted but not stored.
 */
public abstract class FragmentBagsBinding extends ViewDataBinding {
    /**
     * Set in the static initializer, so it is not a constant variable and other classes read it at
     * run time.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView bagsRecyclerView;

    @NonNull
    public final Button emptyAddBagButton;

    @NonNull
    public final CardView emptyView;

    @NonNull
    public final FloatingActionButton newBagFab;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentBagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView bagsRecyclerView, Button emptyAddBagButton, CardView emptyView,
        TextView emptyViewBody, ImageView emptyViewImage, TextView emptyViewTitle,
        FloatingActionButton newBagFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bagsRecyclerView = bagsRecyclerView;
        this.emptyAddBagButton = emptyAddBagButton;
        this.emptyView = emptyView;
        this.newBagFab = newBagFab;
    }

    /**
     * Returns the binding for the bags layout, created with the default component; the root view
     * is attached to root only when attachToRoot is true.
     */
    public static FragmentBagsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentBagsBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_bags, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
