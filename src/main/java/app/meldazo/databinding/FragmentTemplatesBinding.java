/*
 * Abstract binding for the template list layout that exposes a button, a CardView, a floating
 * action button, a TextView and the templates RecyclerView as public fields. Instances come from
 * inflate, which inflates R.layout.fragment_templates. A subclass such as
 * TemplateListFragmentBinding looks the views up and passes them to the constructor.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTemplatesBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final android.widget.Button emptyAddTemplateButton;
    public final androidx.cardview.widget.CardView emptyView;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton newTemplateFab;
    public final android.widget.TextView selectTemplateTextView;
    public final androidx.recyclerview.widget.RecyclerView templatesRecyclerView;

    /**
     * Keeps only the references that have fields in this class, and hands localFieldCount to
     * ViewDataBinding unchanged.
     */
    public FragmentTemplatesBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.Button emptyAddTemplateButton
            , androidx.cardview.widget.CardView emptyView
            , android.widget.TextView emptyBodyView
            , android.widget.ImageView emptyImageView
            , android.widget.TextView emptyTitleView
            , com.google.android.material.floatingactionbutton.FloatingActionButton newTemplateFab
            , android.widget.TextView selectTemplateTextView
            , androidx.recyclerview.widget.RecyclerView templatesRecyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyAddTemplateButton = emptyAddTemplateButton;
        this.emptyView = emptyView;
        this.newTemplateFab = newTemplateFab;
        this.selectTemplateTextView = selectTemplateTextView;
        this.templatesRecyclerView = templatesRecyclerView;
    }


    /**
     * Inflates with the default DataBindingComponent; when attachToRoot is true, the layout is
     * added to root.
     */
    public static FragmentTemplatesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentTemplatesBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_templates, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
