package v.a;

import timber.log.Timber;

/**
 * The tree of {@link a} that hands each line on to Timber, whose planted trees write it out.
 */
final class TimberTree extends a.b {
    @Override
    public void d(int priority, String tag, String message, Throwable t) {
        if (tag != null) {
            Timber.tag(tag);
        }
        Timber.log(priority, t, message);
    }
}
