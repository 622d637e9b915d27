package q.d.b.a.e;

/** Stands in for datatransport's retries.Function (R8 name q.d.b.a.e.b; not served): a(input) = apply. */
public interface b<TInput, TResult, TException extends Throwable> {
    TResult a(TInput input) throws TException;
}
