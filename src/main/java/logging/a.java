package logging;

/**
 * A second name for the app's logger {@link v.a.a}: {@code a.d} is its tree that hands every call on.
 */
public final class a {
    public static final v.a.a.b d = v.a.a.d;
}
