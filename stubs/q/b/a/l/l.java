package q.b.a.l;

import com.bumptech.glide.load.ImageHeaderParser;

/** Stands in for Glide's package-private ImageHeaderParserUtils.TypeReader (R8 name q.b.a.l.l). */
public interface l {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws java.io.IOException;
}
