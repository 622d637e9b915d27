/*
 * Declares a type that extends JoinDao and adds no members of its own.
 */
package app.meldazo.database2;

public interface Marker extends JoinDao {}
