/*
 * Continuation for the suspending getBitmap call: on resume it stores the result, sets the sign
 * bit of label, and calls getBitmap again with null for the other arguments, passing itself as the
 * continuation.
 */
package app.meldazo.dialog;

import app.meldazo.ExtensionsKt;

/**
 * Continuation state of the suspending getBitmap call
 */
@s.m.j.a.e_2(c = "app.meldazo.utils.ExtensionsKt", f = "Extensions.kt", l = 92, m = "getBitmap")
public final class GetBitmapContinuation extends s.m.j.a.c {
    public Object result;
    public int label;

    public GetBitmapContinuation(s.m.d continuation) {
        super(continuation);
    }

    @Override
    public final Object g(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ExtensionsKt.getBitmap(null, null, this);
    }
}
