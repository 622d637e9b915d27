/*
 * Gives the export sheet typed access to its root layout and its three text views, all fixed at
 * construction. There is no inflate method here, so instances come only from a subclass
 * constructor.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds rootLayout and the three format views. Subclasses get rootLayout from here and do not
 * assign it themselves.
 */
public abstract class FragmentExportBottomSheetDialogBinding extends ViewDataBinding {
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView plainTextView;
    public final android.widget.TextView titleTextView;
    public final android.widget.TextView tsvTextView;

    /**
     * The three TextView arguments share a type, so swapping plainTextView, titleTextView and
     * tsvTextView compiles but binds the wrong view.
     */
    public FragmentExportBottomSheetDialogBinding(Object _bindingComponent, View _root,
           int _localFieldCount, android.widget.LinearLayout rootLayout,
           android.widget.TextView plainTextView, android.widget.TextView titleTextView,
           android.widget.TextView tsvTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.plainTextView = plainTextView;
        this.titleTextView = titleTextView;
        this.tsvTextView = tsvTextView;
    }

}
