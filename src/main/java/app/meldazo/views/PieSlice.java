package app.meldazo.views;

/**
 * One slice of a {@link PieChart}: its colour (e.g. "#ff0000") and its weight, which sets its share.
 */
public final class PieSlice {
    public final String colour;
    public final float value;

    public PieSlice(String colour, int weight) {
        this.colour = colour;
        this.value = weight;
    }
}
