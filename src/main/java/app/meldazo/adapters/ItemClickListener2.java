/*
 * Routes a tap on a row to the adapter's click callback, passing the item bound at creation and
 * the holder's row view.
 */
package app.meldazo.adapters;

import android.view.View;

import androidx.annotation.Nullable;

import app.meldazo.database2.ItemOnList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ItemAdapter2.ItemViewHolder holder;
    public final Function2 clickListener;
    public final ItemOnList item;
    public final Function1 longClickListener;
    public final Function2 checkboxListener;

    public ItemClickListener2(ItemAdapter2.ItemViewHolder holder, Function2 clickListener, ItemOnList item, Function1 longClickListener, Function2 checkboxListener) {
        this.holder = holder;
        this.clickListener = clickListener;
        this.item = item;
        this.longClickListener = longClickListener;
        this.checkboxListener = checkboxListener;
    }

    @Override
    public final void onClick(@Nullable View view) {
        // The view passed in is ignored; the callback always gets holder.itemView, the whole row.
        // Only clickListener is used here.
        Function2 clickListener = this.clickListener;
        ItemOnList item = this.item;
        View itemView = holder.itemView;
        clickListener.invoke(item, itemView);
    }
}
