package app.meldazo.database2;

// marker interface
public interface ItemDataSource {

}
