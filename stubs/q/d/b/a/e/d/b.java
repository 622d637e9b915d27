package q.d.b.a.e.d;

import java.net.URL;

/** Stands in for datatransport's CctTransportBackend.HttpResponse (R8 name q.d.b.a.e.d.b; not served): b = redirect URL. */
public final class b {
    public final URL b;

    public b(URL redirectUrl) {
        this.b = redirectUrl;
    }
}
