package q.d.b.a.e.d;

import java.net.URL;

/** Stands in for datatransport's CctTransportBackend.HttpRequest (R8 name q.d.b.a.e.d.a; not served). */
public final class a {
    public final URL a;
    public final Object b;
    public final String c;

    public a(URL url, Object requestBody, String apiKey) {
        this.a = url;
        this.b = requestBody;
        this.c = apiKey;
    }
}
