/*
 * Passes the ItemForTemplateAndInventory it was built with to one of two one-argument functions
 * chosen by kind: 0 uses listener and 1 uses secondListener.
 */
package unnamed;

import android.view.View;

import app.meldazo.database2.ItemForTemplateAndInventory;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Any value besides 0 or 1 throws NullPointerException on click; the clicked view is never
     * used.
     */
    public final int kind;
    public final Object extra;
    /**
     * Cast on every click, so it must be an ItemForTemplateAndInventory whichever kind is set.
     */
    public final Object item;
    public final Object listener;
    public final Object secondListener;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) this.listener;
                listener.invoke((ItemForTemplateAndInventory) this.item);
                break;
            }
            case 1: {
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) this.secondListener;
                listener.invoke((ItemForTemplateAndInventory) this.item);
                break;
            }
            default:
                throw null;
        }
    }

    public OptionClickListener(int kind, Object extra, Object item, Object listener, Object secondListener) {
        this.kind = kind;
        this.extra = extra;
        this.item = item;
        this.listener = listener;
        this.secondListener = secondListener;
    }
}
