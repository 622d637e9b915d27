/*
 * Adds nothing to ItemListJoinDao; it only gives that interface another type name.
 */
package app.meldazo.database2;

public interface BagsDao extends ItemListJoinDao {
}
