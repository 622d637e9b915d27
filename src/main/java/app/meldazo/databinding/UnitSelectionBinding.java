/*
 * Abstract holder for a deleted-item dialog's views: a message, an icon, a free-text field and
 * five radio buttons. A concrete binding passes the views once through the constructor, and
 * callers read them from the final fields. No variables or binding logic are declared here.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UnitSelectionBinding extends ViewDataBinding {
    public final TextView deletedItemDialogMessage;
    public final RadioButton justDeleteRadioButton;
    public final RadioButton lostRadioButton;
    public final ImageView iconView;
    public final EditText otherReasonEditText;
    public final RadioButton otherReasonRadioButton;
    public final RadioButton stolenRadioButton;
    public final RadioButton usedUpRadioButton;

    public UnitSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radioGroup
        , TextView titleView
        , TextView subtitle
        , RadioButton radioOne
        , RadioButton radioTwo
        , ImageView iconView
        , EditText nameEdit
        , RadioButton radioThree
        , RadioButton radioFour
        , RadioButton radioFive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter in its position, whatever that parameter is called: the
        // second view becomes deletedItemDialogMessage and the seventh becomes
        // otherReasonEditText.
        this.deletedItemDialogMessage = titleView;
        this.justDeleteRadioButton = radioOne;
        this.lostRadioButton = radioTwo;
        this.iconView = iconView;
        this.otherReasonEditText = nameEdit;
        this.otherReasonRadioButton = radioThree;
        this.stolenRadioButton = radioFour;
        this.usedUpRadioButton = radioFive;
    }

}
