package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding that exposes a single RecyclerView as templateList.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView templateList;

    public RecyclerBaseBinding(Object _bindingComponent, View _root,
           int _localFieldCount, androidx.recyclerview.widget.RecyclerView templateList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.templateList = templateList;
    }

    public static final int NO_ID = 0;
}
