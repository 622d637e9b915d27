/*
 * Static methods that forward to kotlin and kotlinx.coroutines helpers.
 */
package q.d.b.c;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** R8's merged class of kotlinx.coroutines / kotlin static helpers: the called members, each handing on. */
public final class a {
    private a() {
    }

    /** launch$default: a null context or start means the default. */
    public static Job P(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object unused) {
        // Defaults follow null arguments, not the mask bits that Kotlin's launch$default reads.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }

    public static CoroutineScope a(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context); }

    public static Job b(Job parent, int mask, Object unused) { return JobKt.Job(parent); }

    public static void o0(Object result) { ResultKt.throwOnFailure(result); }
}
