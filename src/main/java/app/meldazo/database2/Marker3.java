/*
 * Declares a type that only extends PackingListsDao and adds nothing.
 */
package app.meldazo.database2;

public interface Marker3 extends PackingListsDao {
}
