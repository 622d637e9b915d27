package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a list card layout; it keeps four of the seven views passed in.
 */
public abstract class HomeListBinding extends ViewDataBinding {
    public final android.widget.Button actionButton;
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.recyclerview.widget.RecyclerView listRecycler;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton saveFab;

    /**
     * labelTextView, listIconImageView and listSubtitleTextView are received but not stored.
     */
    public HomeListBinding(Object _bindingComponent, View _root,
           int _localFieldCount, android.widget.Button actionButton,
           androidx.cardview.widget.CardView cardView, android.widget.TextView labelTextView,
           android.widget.ImageView listIconImageView, android.widget.TextView listSubtitleTextView,
           androidx.recyclerview.widget.RecyclerView listRecycler,
           com.google.android.material.floatingactionbutton.FloatingActionButton saveFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.listRecycler = listRecycler;
        this.saveFab = saveFab;
    }

    public static final int NO_ID = 0;
}
