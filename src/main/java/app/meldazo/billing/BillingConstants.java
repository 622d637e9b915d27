/*
 * Holds a single public, mutable static String field named text.
 */
package app.meldazo.billing;

public final class BillingConstants {

    public static String text = "";
}
