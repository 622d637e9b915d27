/*
 * Handles a long press on a packing-list row by calling onDelete with that row's PackingList. Of
 * the callbacks it stores, only onDelete is invoked.
 */
package app.meldazo.adapters;

import android.view.View;

import app.meldazo.database2.PackingList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleLongClickListener implements View.OnLongClickListener {

    public final Function1 onLongPress;
    public final PackingList item;
    public final Function1 onDelete;
    public final Function2 onConfirm;

    public SingleLongClickListener(MainListAdapter.ItemViewHolder holder,
                                   Function1 onLongPress,
                                   PackingList item,
                                   Function1 onDelete,
                                   Function2 onConfirm) {

        this.onLongPress = onLongPress;
        this.item = item;
        this.onDelete = onDelete;
        this.onConfirm = onConfirm;
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows for it.
     */
    @Override
    public final boolean onLongClick(View view) {
        this.onDelete.invoke(this.item);
        return true;
    }
}
