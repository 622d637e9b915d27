/*
 * Dispatches a click on a PackingList row to one of four callbacks picked by kind, each given the
 * same PackingList. Kinds 0, 2 and 3 call one-argument functions, and kind 1 calls a two-argument
 * function that also receives the clicked view.
 */
package unnamed;

import android.view.View;

import app.meldazo.database2.PackingList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemActionClickListener implements View.OnClickListener {
    /**
     * 0 uses firstListener, 1 presenter, 2 secondListener, 3 thirdListener; any other value throws
     * NullPointerException on click.
     */
    public final int kind;
    public final Object extra;
    public final Object firstListener;
    /**
     * Cast to PackingList by every kind, so it must be one whichever kind is set.
     */
    public final Object item;
    public final Object secondExtra;
    public final Object presenter;
    public final Object secondListener;
    public final Object thirdListener;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) this.firstListener;
                listener.invoke((PackingList) this.item);
                break;
            }
            case 1: {
                Function2 presenter = (Function2) this.presenter;
                PackingList packingList = (PackingList) this.item;
                // Kind 1 forwards the view that received the click, checked non-null here so a
                // null view fails before the presenter is called.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                presenter.invoke(packingList, view);
                break;
            }
            case 2: {
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) this.secondListener;
                listener.invoke((PackingList) this.item);
                break;
            }
            case 3: {
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) this.thirdListener;
                listener.invoke((PackingList) this.item);
                break;
            }
            default:
                throw null;
        }
    }

    /**
     * Argument order matters: item is fourth, and the three one-argument listeners sit on either
     * side of presenter, so callers must match these positions exactly.
     */
    public ItemActionClickListener(int kind, Object extra, Object firstListener, Object item, Object secondExtra, Object presenter, Object secondListener, Object thirdListener) {
        this.kind = kind;
        this.extra = extra;
        this.firstListener = firstListener;
        this.item = item;
        this.secondExtra = secondExtra;
        this.presenter = presenter;
        this.secondListener = secondListener;
        this.thirdListener = thirdListener;
    }
}
