package s.o;

import java.io.File;
import java.nio.charset.Charset;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** R8's short name for kotlin.io.FilesKt: writeText$default, handing on. */
public final class c {
    private c() {
    }

    public static void c(File file, String text, Charset charset, int mask) {
        FilesKt.writeText(file, text, charset == null ? Charsets.UTF_8 : charset);
    }
}
