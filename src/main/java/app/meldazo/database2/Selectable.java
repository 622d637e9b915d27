/*
 * Declares no members of its own and takes on everything CategoriesDao declares.
 */
package app.meldazo.database2;

public interface Selectable extends CategoriesDao {
}
