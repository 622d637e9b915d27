/*
 * Declares no members of its own; everything comes from ItemMarker.
 */
package app.meldazo.database2;

public interface ItemTemplateJoinDao extends ItemMarker {
}
