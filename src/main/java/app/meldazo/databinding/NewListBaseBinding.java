/*
 * Abstract binding base that exposes the EditText given as newListName and passes the binding
 * component, root view and localFieldCount on to ViewDataBinding.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NewListBaseBinding extends ViewDataBinding {

    public final android.widget.EditText newListName;

    public NewListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView message
            , android.widget.EditText newListName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.newListName = newListName;
    }

}
