/*
 * Base binding for a summary layout. It holds the item-count and total-weight text views plus the
 * title and body text views of its empty state, for subclasses to fill.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemsCountTextView;

    @NonNull
    public final TextView totalWeightTextView;

    @NonNull
    public final TextView emptyTitleTextView;

    @NonNull
    public final TextView emptyBodyTextView;

    /**
     * Stores the four views in the order they are passed. All share the type TextView, so a
     * subclass that swaps two arguments would still compile but would wire the wrong views.
     */
    public AbstractSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView itemsCountTextView, TextView totalWeightTextView, TextView emptyTitleTextView,
        TextView emptyBodyTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsCountTextView = itemsCountTextView;
        this.totalWeightTextView = totalWeightTextView;
        this.emptyTitleTextView = emptyTitleTextView;
        this.emptyBodyTextView = emptyBodyTextView;
    }
}
