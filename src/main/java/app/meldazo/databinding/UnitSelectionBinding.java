package app.meldazo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the unit selection views. It takes ten and keeps eight; radioGroup and subtitle are not
 * stored. The five RadioButton arguments share a type, so radioOne through radioFive are told
 * apart only by position.
 */
public abstract class UnitSelectionBinding extends ViewDataBinding {
    public final TextView titleView;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final ImageView iconView;
    public final EditText nameEdit;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioButton radioFive;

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
        this.titleView = titleView;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.iconView = iconView;
        this.nameEdit = nameEdit;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
    }

}
