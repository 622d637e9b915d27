/*
 * Declares no members of its own; it only extends Marker.
 */
package app.meldazo.database2;

public interface TemplateDaoContract extends Marker {
}
