/*
 * Routes a click on an inventory row to one of three callbacks chosen by kind, each receiving the
 * row's ItemForInventory. Kinds 0 and 1 call one-argument functions, and kind 2 calls a
 * two-argument function that also gets the view holder's itemView.
 */
package unnamed;

import android.view.View;

import app.meldazo.adapters.InventoryItemAdapter;
import app.meldazo.database2.ItemForInventory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HolderClickListener implements View.OnClickListener {
    /**
     * 0 invokes firstListener, 1 secondListener, 2 presenter; any other value throws
     * NullPointerException when clicked.
     */
    public final int kind;
    /**
     * Read only by kind 2, where it must be an InventoryItemAdapter.InventoryItemViewHolder or the
     * cast fails.
     */
    public final Object holder;
    public final Object item;
    public final Object firstListener;
    public final Object secondListener;
    public final Object presenter;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Function1 listener = (Function1) this.firstListener;
                listener.invoke((ItemForInventory) this.item);
                break;
            }
            case 1: {
                Function1 listener = (Function1) this.secondListener;
                listener.invoke((ItemForInventory) this.item);
                break;
            }
            case 2: {
                Function2 presenter = (Function2) this.presenter;
                ItemForInventory inventoryItem = (ItemForInventory) this.item;
                InventoryItemAdapter.InventoryItemViewHolder viewHolder = (InventoryItemAdapter.InventoryItemViewHolder) this.holder;
                // Kind 2 passes the holder's row view rather than the view argument of onClick,
                // which may be a different view.
                View itemView = viewHolder.itemView;
                // A null itemView fails here with an exception naming itemView, so the presenter
                // never runs with a null view.
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                presenter.invoke(inventoryItem, itemView);
                break;
            }
            default:
                throw null;
        }
    }

    public HolderClickListener(int kind, Object holder, Object item, Object firstListener, Object secondListener, Object presenter, Object extra) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.presenter = presenter;
        this.extra = extra;
    }
}
