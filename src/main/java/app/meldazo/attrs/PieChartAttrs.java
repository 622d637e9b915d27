/*
 * Styleable attribute id array that PieChart reads by index.
 */
package app.meldazo.attrs;

public final class PieChartAttrs {
    public static final int[] attrs = new int[]{2130968851, 2130968852, 2130969009, 2130969013, 2130969029, 2130969451, 2130969459};
}
