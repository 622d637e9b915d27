/*
 * Fans log calls out to a set of tree objects. d forwards each of its five message methods to
 * every b in c, and each b routes a call through e. e takes the thread's pending tag, drops null
 * or empty messages, formats any arguments, and passes the result to the subclass's d. c starts
 * with a single TimberTree.
 */
package v.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Logging entry point that forwards every message to the trees held in {@link #c}.
 */
public final class a {
    /**
     * Shared empty array.
     */
    public static final b[] a_4 = new b[0];
    public static final List<b> b = new ArrayList<>();
    /**
     * Volatile so that every thread sees a replaced array; readers copy the reference once, so a
     * log call already in progress keeps iterating the array it started with.
     */
    public static volatile b[] c = {new TimberTree()};
    /**
     * Has no output of its own: its d override throws AssertionError, so it works only through the
     * message methods that forward to the trees in c.
     */
    public static final b d = new b() {
        @Override
        public void a(String message, Object... args) {
            b[] trees = a.c;
            for (b tree : trees) {
                tree.a(message, args);
            }
        }

        @Override
        public void b(String message, Object... args) {
            b[] trees = a.c;
            for (b tree : trees) {
                tree.b(message, args);
            }
        }

        @Override
        public void c(String message, Object... args) {
            b[] trees = a.c;
            for (b tree : trees) {
                tree.c(message, args);
            }
        }

        @Override
        public void d(int priority, String tag, String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }

        @Override
        public void f(String message, Object... args) {
            b[] trees = a.c;
            for (b tree : trees) {
                tree.f(message, args);
            }
        }

        @Override
        public void g(String message, Object... args) {
            b[] trees = a.c;
            for (b tree : trees) {
                tree.g(message, args);
            }
        }
    };

    public abstract static class b {
        // Tag for the current thread, consumed by the next log call.
        public final ThreadLocal<String> a_4 = new ThreadLocal<>();

        /**
         * The tag is removed as soon as it is read, even if the message is then dropped: set a
         * tag, log an empty string, and the next call runs without a tag.
         */
        public final void e(int priority, Throwable t, String message, Object... args) {
            String tag = a_4.get();
            if (tag != null) {
                a_4.remove();
            }
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                return;
            }
            // Formats only when arguments are present: "id %d" with 7 becomes "id 7", while a
            // message without arguments passes through unformatted, so a literal % survives.
            d(priority, tag, args != null && args.length > 0 ? String.format(message, args) : message, null);
        }

        /**
         * The message methods differ only in the priority they pass to e: a passes 3, b 6, c 4, f
         * 2 and g 5.
         */
        public void a(String message, Object... args) {
            e(3, null, message, args);
        }

        public void b(String message, Object... args) {
            e(6, null, message, args);
        }

        public void c(String message, Object... args) {
            e(4, null, message, args);
        }

        /**
         * Subclasses produce the final record here; tag is null unless one was set on the calling
         * thread before this call.
         */
        public abstract void d(int priority, String tag, String message, Throwable t);

        public void f(String message, Object... args) {
            e(2, null, message, args);
        }

        public void g(String message, Object... args) {
            e(5, null, message, args);
        }
    }
}
