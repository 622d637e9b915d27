/*
 * Provides two shared one-argument functions that take a Throwable, require it to be non-null, and
 * return null, so a failure passed to either one is discarded.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowableIgnoringFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Both instances behave the same way; kind only selects between two matching branches.
     */
    public static final ThrowableIgnoringFunction primary = new ThrowableIgnoringFunction(0);
    public static final ThrowableIgnoringFunction secondary = new ThrowableIgnoringFunction(1);
    public final int kind;

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable) argument;
                // A non-Throwable argument already fails the cast above, and a null one passes the
                // cast but is rejected here.
                Intrinsics.checkParameterIsNotNull(throwable, "it");
                return null;
            }
            case 1: {
                Throwable throwable = (Throwable) argument;
                Intrinsics.checkParameterIsNotNull(throwable, "it");
                return null;
            }
            default:
                throw null;
        }
    }

    public ThrowableIgnoringFunction(int kind) {
        // Declares arity 1 to the Lambda base class, matching Function1.
        super(1);
        this.kind = kind;
    }
}
