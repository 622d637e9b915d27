package common.outline.helper.text;

/** A second name of the app's outlined helpers (q.a.b.a.a) that some data classes call. */
public final class StringFormatKt {
    private StringFormatKt() {
    }

    public static int hashStep(int value, int result, int multiplier) {
        return q.a.b.a.a.b(value, result, multiplier);
    }

    public static StringBuilder newBuilder(String start) {
        return q.a.b.a.a.v(start);
    }

    public static String finishWithInt(StringBuilder builder, int value, String end) {
        return q.a.b.a.a.q(builder, value, end);
    }

    public static String finishWithString(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
