/*
 * Abstract and empty; subclasses get all their members from Keyed.
 */
package app.meldazo.database2;

public abstract class ViewOption extends Keyed {
}
