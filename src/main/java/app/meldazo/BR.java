package app.meldazo;

/** What the data-binding compiler would generate: one int per bindable name, the values the bindings use. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int categoryViewModel = 2;
    public static final int templateViewModel = 7;
    public static final int itemViewModel = 11;
}
