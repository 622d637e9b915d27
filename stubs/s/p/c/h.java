package s.p.c;

import kotlin.jvm.internal.Intrinsics;

/** R8's short name for kotlin.jvm.internal.Intrinsics: the called static members, each handing on to the real one. */
public final class h {
    private h() {
    }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void b(Object value, String expression) { Intrinsics.checkExpressionValueIsNotNull(value, expression); }

    public static void d(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void e(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }

    public static void f(Object value, String paramName) { Intrinsics.checkParameterIsNotNull(value, paramName); }

    public static void j(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
