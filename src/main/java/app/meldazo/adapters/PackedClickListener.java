package app.meldazo.adapters;

import android.view.View;
import android.widget.CheckBox;

import app.meldazo.R;

import app.meldazo.database2.ItemOnList;

import s.p.b.l;
import s.p.b.p_2;
import s.p.c.h;

/**
 * Row click handler: it reads the packed checkbox from the row view stored at construction, not
 * from the view passed to onClick.
 */
public final class PackedClickListener implements View.OnClickListener {

    public final View view;
    public final p_2 onSelected;
    public final ItemOnList item;
    public final l onLongPress;
    public final p_2 onToggle;

    public PackedClickListener(View view,
                               ItemAdapter2.ItemViewHolder holder,
                               p_2 onSelected,
                               ItemOnList item,
                               l onLongPress,
                               p_2 onToggle) {
        this.view = view;
        this.onSelected = onSelected;
        this.item = item;
        this.onLongPress = onLongPress;
        this.onToggle = onToggle;
    }

    @Override
    public final void onClick(View view) {
        p_2 toggle = this.onToggle;
        ItemOnList item = this.item;
        CheckBox checkBox = (CheckBox)this.view.findViewById(R.id.packed_checkbox);
        h.d(checkBox, "packed_checkbox");
        // onToggle receives the item and the checkbox state as read at the moment of the click.
        toggle.d(item, checkBox.isChecked());
    }
}
