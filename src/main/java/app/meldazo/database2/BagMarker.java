package app.meldazo.database2;

// Marker interface
public interface BagMarker extends BagsDao {
}
