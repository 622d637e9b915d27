package q.a.b.a;

import android.content.Context;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import java.util.Arrays;

/**
 * The snippets R8 outlined from the app's code into one shared class, written back as the app's own helpers under the
 * name the callers use.
 */
public final class a {
    private a() {
    }

    /** new StringBuilder(start). */
    public static StringBuilder v(String start) {
        return new StringBuilder(start);
    }

    /** first + second. */
    public static String o(String first, String second) {
        return first + second;
    }

    /** Appends a number and a closing text, and returns the whole. */
    public static String q(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** One step of a data class's hashCode: (result + value's hash) * multiplier. */
    public static int b(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }

    /** String.format(format, first count args), checked not null as Kotlin's String.format is. */
    public static String t(Object[] args, int count, String format, String message) {
        String text = String.format(format, Arrays.copyOf(args, count));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, message);
        return text;
    }

    /** Appends a string resource and a separator. */
    public static void y(Context context, int resId, StringBuilder builder, String separator) {
        builder.append(context.getString(resId));
        builder.append(separator);
    }

    /** The image request of a thumbnail, cropped to its view as the app's other image rows are. */
    public static <T> RequestBuilder<T> I(RequestBuilder<T> request) {
        return request.apply(new RequestOptions().centerCrop());
    }
}
