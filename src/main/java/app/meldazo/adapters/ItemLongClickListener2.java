/*
 * Sends a long press on a row to the long-click callback with the item fixed when the listener was
 * made, and reports the press as handled.
 */
package app.meldazo.adapters;

import android.view.View;

import androidx.annotation.Nullable;

import app.meldazo.database2.ItemOnList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final Function2 clickListener;
    public final ItemOnList item;
    public final Function1 longClickListener;
    public final Function2 checkboxListener;

    public ItemLongClickListener2(ItemAdapter2.ItemViewHolder holder, Function2 clickListener, ItemOnList item, Function1 longClickListener, Function2 checkboxListener) {
        this.clickListener = clickListener;
        this.item = item;
        this.longClickListener = longClickListener;
        this.checkboxListener = checkboxListener;
    }

    @Override
    public final boolean onLongClick(@Nullable View view) {
        // Only the item is passed on; the pressed view is not.
        longClickListener.invoke(item);
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }
}
