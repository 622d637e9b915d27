/*
 * Adds no members to SettingsDao, which it only extends.
 */
package app.meldazo.database2;

public interface Marker2 extends SettingsDao {
}
