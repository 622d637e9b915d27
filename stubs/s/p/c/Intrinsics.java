package s.p.c;

/** A second short name for kotlin.jvm.internal.Intrinsics (see h): the called static members. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) { return h.a(first, second); }

    public static void b(Object value, String expression) { h.b(value, expression); }

    public static void c(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }

    public static void d(Object value, String expression) { h.d(value, expression); }

    public static void e(Object value, String paramName) { h.e(value, paramName); }

    public static void f(Object value, String paramName) { h.f(value, paramName); }

    public static void j(String propertyName) { h.j(propertyName); }
}
