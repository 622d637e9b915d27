/*
 * Declares no members of its own; everything comes from BagMarker.
 */
package app.meldazo.database2;

public interface ItemListDao extends BagMarker {
}
