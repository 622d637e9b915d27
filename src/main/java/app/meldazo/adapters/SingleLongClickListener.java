package app.meldazo.adapters;

import android.view.View;

import app.meldazo.database2.PackingList;

import s.p.b.l;
import s.p.b.p_2;

/**
 * Long-press handler for a packing list row. Of its callbacks, only onDelete is ever invoked, with
 * the bound list.
 */
public final class SingleLongClickListener implements View.OnLongClickListener {

    public final l onLongPress;
    public final PackingList item;
    public final l onDelete;
    public final p_2 onConfirm;

    public SingleLongClickListener(MainListAdapter.ItemViewHolder holder,
                                   l onLongPress,
                                   PackingList item,
                                   l onDelete,
                                   p_2 onConfirm) {

        this.onLongPress = onLongPress;
        this.item = item;
        this.onDelete = onDelete;
        this.onConfirm = onConfirm;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.onDelete.c(this.item);
        // Returning true consumes the long press, so the view does not also handle it as a click.
        return true;
    }
}
