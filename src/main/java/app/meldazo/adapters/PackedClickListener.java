/*
 * Turns a click into a call to onToggle with the row's ItemOnList and the current checked state of
 * that row's packed_checkbox. The row view is captured at construction and read on every click.
 */
package app.meldazo.adapters;

import android.view.View;
import android.widget.CheckBox;

import app.meldazo.R;

import app.meldazo.database2.ItemOnList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PackedClickListener implements View.OnClickListener {

    public final View view;
    public final Function2 onSelected;
    public final ItemOnList item;
    public final Function1 onLongPress;
    public final Function2 onToggle;

    public PackedClickListener(View view,
                               ItemAdapter2.ItemViewHolder holder,
                               Function2 onSelected,
                               ItemOnList item,
                               Function1 onLongPress,
                               Function2 onToggle) {
        this.view = view;
        this.onSelected = onSelected;
        this.item = item;
        this.onLongPress = onLongPress;
        this.onToggle = onToggle;
    }

    @Override
    public final void onClick(View view) {
        Function2 toggle = this.onToggle;
        ItemOnList item = this.item;
        // The checkbox is looked up in the row view stored at construction, not in the view passed
        // to onClick, so the state read always belongs to this row.
        CheckBox checkBox = (CheckBox)this.view.findViewById(R.id.packed_checkbox);
        // If the row layout has no packed_checkbox, this throws NullPointerException before
        // onToggle is called.
        Intrinsics.checkNotNullExpressionValue(checkBox, "packed_checkbox");
        toggle.invoke(item, checkBox.isChecked());
    }
}
