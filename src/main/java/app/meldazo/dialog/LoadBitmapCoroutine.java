package app.meldazo.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Objects;

@s.m.j.a.e_2(c = "app.meldazo.utils.ExtensionsKt$getBitmap$2", f = "Extensions.kt", l = {}, m = "invokeSuspend")
public final class LoadBitmapCoroutine extends s.m.j.a.h implements s.p.b.p_2<n.a.s_2, s.m.d<? super Bitmap>, Object> {
    public final Context $this_getBitmap;
    public final Uri $uri;

    public LoadBitmapCoroutine(Context context, Uri uri, s.m.d continuation) {
        super(2, continuation);
        this.$this_getBitmap = context;
        this.$uri = uri;
    }

    @Override
    public final s.m.d<s.k> f(Object obj, s.m.d<?> completion) {
        // Builds a fresh instance with the same context and uri, bound to the given completion.
        return (s.m.d<s.k>) (s.m.d) new LoadBitmapCoroutine(this.$this_getBitmap, this.$uri, completion);
    }

    @Override
    public final Object d(n.a.s_2 scope, s.m.d<? super Bitmap> completion) {
        // Each invocation runs on its own new instance, never on this one.
        return ((LoadBitmapCoroutine) (s.m.d) f(scope, completion)).g(s.k.a);
    }

    /**
     * Loads the image at the uri synchronously as a bitmap at its original size
     */
    @Override
    public final Object g(Object obj) {
        q.d.b.c.a.o0(obj);
        // The request is built from the context captured at creation.
        q.b.a.h requestManager = q.b.a.b.e(this.$this_getBitmap);
        Objects.requireNonNull(requestManager);
        q.b.a.g requestBuilder = new q.b.a.g(requestManager.e, requestManager, Bitmap.class, requestManager.f).a(q.b.a.h.p_3);
        requestBuilder.J = this.$uri;
        requestBuilder.N = true;
        q.b.a.p.e_2 target = new q.b.a.p.e_2(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // The same object is passed as both target and listener.
        requestBuilder.u(target, target, requestBuilder, q.b.a.r.e_2.b);
        // Returns whatever the target yields as the coroutine result.
        return target.get();
    }
}
