/*
 * Redeclares insert(PackingList), which Marker2 already inherits from SettingsDao.
 */
package app.meldazo.database2;

public interface PackingListDao extends Marker2 {
    long insert(PackingList packingList);
}
