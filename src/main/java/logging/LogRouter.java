package logging;

/**
 * A second name for the app's logger {@link v.a.a}: {@code v} logs at verbose.
 */
public final class LogRouter {
    public static void v(String message) {
        v.a.a.d.f(message);
    }
}
