/*
 * Adds nothing of its own; it only gives Marker3 another type name.
 */
package app.meldazo.database2;

public interface CategoryDao extends Marker3 {
}
