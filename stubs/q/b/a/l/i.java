package q.b.a.l;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.IOException;
import java.io.InputStream;

/** Stands in for Glide's ImageHeaderParserUtils$4 (R8 name q.b.a.l.i): reads the orientation of a marked stream. */
public final class i implements k {
    private final InputStream is;
    private final ArrayPool pool;

    public i(InputStream is, ArrayPool pool) {
        this.is = is;
        this.pool = pool;
    }

    @Override
    public int a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(is, pool);
        } finally {
            is.reset();
        }
    }
}
