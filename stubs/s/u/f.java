package s.u;

import java.util.List;
import kotlin.text.StringsKt;

/** R8's short name for kotlin.text.StringsKt: the called static members (the $default forms), handing on. */
public final class f {
    private f() {
    }

    public static String k(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static String k(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static boolean n(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static List<String> l(CharSequence text, String delimiter, boolean ignoreCase, int limit) {
        return StringsKt.split(text, new String[] {delimiter}, ignoreCase, limit);
    }
}
