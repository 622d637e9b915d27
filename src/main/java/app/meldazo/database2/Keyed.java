/*
 * Abstract base that gives each subclass a mutable int type field starting at 1.
 */
package app.meldazo.database2;

public abstract class Keyed {
    public int type = 1;
}
