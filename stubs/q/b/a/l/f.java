package q.b.a.l;

import com.bumptech.glide.load.ImageHeaderParser;
import java.io.IOException;
import java.io.InputStream;

/** Stands in for Glide's ImageHeaderParserUtils$1 (R8 name q.b.a.l.f): reads the type of a marked stream. */
public final class f implements l {
    private final InputStream is;

    public f(InputStream is) {
        this.is = is;
    }

    @Override
    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(is);
        } finally {
            is.reset();
        }
    }
}
