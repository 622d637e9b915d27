/*
 * Handles a long press on a packing-list row by passing that row's PackingList to the onDelete
 * callback. The constructor stores the item and several callbacks, but a long click invokes only
 * onDelete, with the item as its single argument.
 */
package app.meldazo.adapters;

import android.view.View;

import app.meldazo.database2.PackingList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiLongClickListener implements View.OnLongClickListener {

    public final Function1 onLongPress;
    public final PackingList item;
    public final Function1 onDelete;
    public final Function2 onConfirm;
    public final Function1 onEdit;
    public final Function1 onShare;

    public MultiLongClickListener(MainListAdapter.ItemViewHolder holder,
                                  Function1 onLongPress,
                                  PackingList item,
                                  Function1 onDelete,
                                  Function2 onConfirm,
                                  Function1 onEdit,
                                  Function1 onShare) {

        this.onLongPress = onLongPress;
        this.item = item;
        this.onDelete = onDelete;
        this.onConfirm = onConfirm;

        this.onEdit = onEdit;
        this.onShare = onShare;
    }

    /**
     * Returning true marks the long click as consumed, so Android does not go on to treat the same
     * press as an ordinary click.
     */
    @Override
    public final boolean onLongClick(View view) {
        this.onDelete.invoke(this.item);
        return true;
    }
}
