/*
 * Abstract data-binding holder for the template item list layout. Its constructor passes the
 * binding component, root and local field count on to ViewDataBinding and stores the one
 * RecyclerView, given as templateList, in templateRecyclerView. inflate builds the concrete
 * binding from R.layout.fragment_template_item_list through ViewDataBinding.inflateInternal with
 * the default binding component.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding that exposes a single RecyclerView as templateList.
 */
public abstract class FragmentTemplateItemListBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView templateRecyclerView;

    public FragmentTemplateItemListBinding(Object _bindingComponent, View _root,
           int _localFieldCount, androidx.recyclerview.widget.RecyclerView templateList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.templateRecyclerView = templateList;
    }

    public static final int NO_ID = 0;

    public static FragmentTemplateItemListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentTemplateItemListBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_template_item_list, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
