package app.meldazo.database2;

// Marker interface
public interface ItemMarker extends TemplatesDao {
}
