package s.p.c;

import kotlin.jvm.internal.Intrinsics;

/** R8's short name for kotlin.jvm.internal.Intrinsics: the called static members, each handing on to the real one. */
public final class h {
    private h() {
    }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void d(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void e(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }
}
