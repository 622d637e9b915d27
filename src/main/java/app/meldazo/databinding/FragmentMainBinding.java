/*
 * Gives the list card screen typed access to its action button, card, list and floating button.
 * inflate loads the main layout through the data binding library. The library passes seven views
 * to the constructor in parameter order, and four are stored as public final fields.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a list card layout; it keeps four of the seven views passed in.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    public final android.widget.Button actionButton;
    public final androidx.cardview.widget.CardView emptyView;
    public final androidx.recyclerview.widget.RecyclerView mainRecyclerView;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton newListFab;

    /**
     * labelTextView, listIconImageView and listSubtitleTextView are received but not stored.
     */
    public FragmentMainBinding(Object _bindingComponent, View _root,
           int _localFieldCount, android.widget.Button actionButton,
           androidx.cardview.widget.CardView cardView, android.widget.TextView labelTextView,
           android.widget.ImageView listIconImageView, android.widget.TextView listSubtitleTextView,
           androidx.recyclerview.widget.RecyclerView listRecycler,
           com.google.android.material.floatingactionbutton.FloatingActionButton saveFab) {
        super(_bindingComponent, _root, _localFieldCount);
        // Three fields take differently named parameters: emptyView from cardView,
        // mainRecyclerView from listRecycler and newListFab from saveFab.
        this.actionButton = actionButton;
        this.emptyView = cardView;
        this.mainRecyclerView = listRecycler;
        this.newListFab = saveFab;
    }

    /**
     * A compile-time constant, so reading classes get its value inlined.
     */
    public static final int NO_ID = 0;

    /**
     * Uses the default binding component; attachToRoot true adds the inflated root to root.
     */
    public static FragmentMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_main, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
