/*
 * Suspendable block that loads the image behind a uri into a Bitmap through Glide, using the
 * captured context. invoke makes a fresh copy through create, carrying over the context and uri
 * with the new completion, then runs invokeSuspend once with Unit. The block never suspends:
 * Future.get holds the calling thread for the whole load.
 */
package app.meldazo.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Objects;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "app.meldazo.utils.ExtensionsKt$getBitmap$2", f = "Extensions.kt", l = {}, m = "invokeSuspend")
public final class LoadBitmapCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Bitmap>, Object> {
    public final Context $this_getBitmap;
    public final Uri $uri;

    public LoadBitmapCoroutine(Context context, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$this_getBitmap = context;
        this.$uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        // Each start gets its own instance, so the same block object can be launched more than
        // once.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new LoadBitmapCoroutine(this.$this_getBitmap, this.$uri, completion);
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super Bitmap> completion) {
        return ((LoadBitmapCoroutine) (kotlin.coroutines.Continuation) create(scope, completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Loads the image at the uri synchronously as a bitmap at its original size
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value carries a failure it is rethrown here, before any loading starts.
        ResultKt.throwOnFailure(obj);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.$this_getBitmap);
        Objects.requireNonNull(requestManager);
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        requestBuilder = requestBuilder.load(this.$uri);
        com.bumptech.glide.request.FutureTarget<Bitmap> target = requestBuilder.submit();
        // get() blocks until the load finishes; any failure, including interruption or a load
        // error wrapped in ExecutionException, is rethrown unchecked as RuntimeException.
        try { return target.get(); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
