/*
 * Interface that only extends ItemsDao and declares no members of its own.
 */
package app.meldazo.database2;

public interface Tagged extends ItemsDao {
}
