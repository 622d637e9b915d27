/*
 * Routes a click to a callback for one PackingList: kind 0 calls a one-argument listener with the
 * list, and kind 1 calls a two-argument presenter with the list and the clicked view.
 */
package unnamed;

import android.view.View;

import app.meldazo.database2.PackingList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PresenterEditClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are handled; any other value throws NullPointerException when the view is
     * clicked.
     */
    public final int kind;
    public final Object extra;
    public final Object listener;
    public final Object item;
    public final Object secondExtra;
    public final Object presenter;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Function1 listener = (Function1) this.listener;
                listener.invoke((PackingList) this.item);
                break;
            }
            case 1: {
                Function2 presenter = (Function2) this.presenter;
                PackingList packingList = (PackingList) this.item;
                // Kind 1 requires a non-null clicked view and fails here otherwise; kind 0 never
                // looks at the view.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                presenter.invoke(packingList, view);
                break;
            }
            default:
                throw null;
        }
    }

    public PresenterEditClickListener(int kind, Object extra, Object listener, Object item, Object secondExtra, Object presenter) {
        this.kind = kind;
        this.extra = extra;
        this.listener = listener;
        this.item = item;
        this.secondExtra = secondExtra;
        this.presenter = presenter;
    }
}
