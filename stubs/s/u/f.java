package s.u;

import java.util.List;
import kotlin.text.StringsKt;

/** R8's short name for kotlin.text.StringsKt: the called static members, handing on. */
public final class f {
    private f() {
    }

    public static List<String> l(CharSequence text, String delimiter, boolean ignoreCase, int limit) {
        return StringsKt.split(text, new String[] {delimiter}, ignoreCase, limit);
    }
}
