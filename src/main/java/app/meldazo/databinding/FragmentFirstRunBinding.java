/*
 * Lets the first-run screen reach its two import buttons and the start-empty button after
 * inflation. inflate loads the first-run layout through the data binding library, which builds the
 * concrete subclass and passes nine views to the constructor. Only the buttons are kept.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the import choice layout. It keeps only the three buttons; the other six views are not
 * stored.
 */
public abstract class FragmentFirstRunBinding extends ViewDataBinding {
    public final android.widget.Button importFemaleButton;
    public final android.widget.Button importMaleButton;
    public final android.widget.Button startEmptyButton;

    /**
     * Subclasses must pass views in this order, with importFemaleButton before importMaleButton.
     */
    public FragmentFirstRunBinding(Object _bindingComponent, View _root,
           int _localFieldCount, android.widget.TextView disclaimerTextView,
           android.widget.LinearLayout importButtonsContainer,
           android.widget.Button importFemaleButton, android.widget.Button importMaleButton,
           android.widget.TextView importSampleDataTextView, android.widget.TextView introductionTextView,
           android.widget.TextView orTextView, android.widget.Button startEmptyButton,
           android.widget.TextView welcomeTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.importFemaleButton = importFemaleButton;
        this.importMaleButton = importMaleButton;
        this.startEmptyButton = startEmptyButton;
    }

    /**
     * A compile-time constant, so its value is copied into reading classes when they are compiled.
     */
    public static final int NO_ID = 0;

    /**
     * The default binding component is used; attachToRoot true adds the inflated root view to
     * root.
     */
    public static FragmentFirstRunBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentFirstRunBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_first_run, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
