package q.d.b.a.f.p;

/** Stands in for datatransport's retries.RetryStrategy (R8 name q.d.b.a.f.p.a; not served). */
public interface a<TInput, TResult> {
}
