package q.b.a.l;

import com.bumptech.glide.load.ImageHeaderParser;

/** Stands in for Glide's package-private ImageHeaderParserUtils.OrientationReader (R8 name q.b.a.l.k). */
public interface k {
    int a(ImageHeaderParser parser) throws java.io.IOException;
}
