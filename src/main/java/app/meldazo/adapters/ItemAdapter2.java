/*
 * Binds each ItemOnList to one row of the item layout: a thumbnail, the name with an optional note
 * marker, the quantity, the weight in the units the user chose, and a packed checkbox whose state
 * sets the name's strike-through and text style. ListAdapter compares each submitted list with
 * ItemDiffCallback to decide which rows to rebind. onBindViewHolder reads the shared preferences
 * again on every bind and sets each part of the row from the item and those settings. Clicks, long
 * clicks and checkbox taps go through small listener objects, made fresh on each bind with the
 * bound item, to the three callbacks given to the constructor.
 */
package app.meldazo.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Objects;

import app.meldazo.R;

import app.meldazo.attrs.AppUtils;

import app.meldazo.database2.ItemOnList;
import app.meldazo.database2.PoundsAndOunces;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Only the three callbacks are held here; row contents come from the list that ListAdapter holds.
 */
public final class ItemAdapter2 extends ListAdapter<ItemOnList, ItemAdapter2.ItemViewHolder> {
    /**
     * Called with the tapped item and its row view; the same instances serve every row.
     */
    public final Function2<ItemOnList, View, Unit> clickListener;
    public final Function1<ItemOnList, Unit> longClickListener;
    public final Function2<ItemOnList, Boolean, Unit> checkboxListener;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public ItemAdapter2.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ItemAdapter2.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ItemOnList item = getItem(position);
        Function2<ItemOnList, View, Unit> clickListener =  this.clickListener;
        Function1<ItemOnList, Unit> longClickListener = this.longClickListener;
        Function2<ItemOnList, Boolean, Unit> checkboxListener = this.checkboxListener;

        View itemView = holder.itemView;
        // Settings are read on every bind, so a changed setting appears the next time a row is
        // bound.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
        boolean hideThumbnails = settings.getBoolean(itemView.getContext().getString(R.string.hide_thumbnails_setting_key), false);
        boolean hideNoteIndicator = settings.getBoolean(itemView.getContext().getString(R.string.hide_item_note_indicator_setting_key), false);

        // New listeners are made on each bind with the current item, so a recycled holder always
        // reports the item it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new ItemClickListener2(holder, clickListener, item, longClickListener, checkboxListener));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener2(holder, clickListener, item, longClickListener, checkboxListener));

        ((CheckBox) itemView.findViewById(R.id.packed_checkbox)).setOnClickListener(new PackedClickListener(itemView, holder, clickListener, item, longClickListener, checkboxListener));

        // Show the item's image unless it has none or thumbnails are hidden
        String itemImage = item.itemImage;
        // Because | binds tighter than ||, this reads as null || (blank | hideThumbnails), so a
        // null path stops before isBlank is called.
        boolean hide = itemImage == null || StringsKt.isBlank(itemImage) | hideThumbnails;
        if (!hide) {
            ImageView itemImageView = itemView.findViewById(R.id.item_image);
            Context context = itemView.getContext();
            // Glide loads item.itemImage into the view in the background; the request passes
            // through q.a.b.a.a.I first.
            q.a.b.a.a.I(Glide.with(context).load(item.itemImage)).into(itemImageView);

            ImageView itemImage2 = itemView.findViewById(R.id.item_image);
            itemImage2.setVisibility(View.VISIBLE);
        } else {
            ImageView itemImage2 = itemView.findViewById(R.id.item_image);
            itemImage2.setVisibility(View.GONE);
        }

        // Any non-null note, even an empty one, shows the marker unless the setting hides it.
        if (item.itemNote != null & !hideNoteIndicator) {
            String originalText = itemView.getResources().getString(R.string.note_indicator, item.itemName);
            Spannable newText = new SpannableString(originalText);
            // Only the last character of the formatted string is styled. If it came out as
            // "Tent*", length 5, the spans cover index 4 to 5, the marker alone.
            int superStart = newText.length() - 1;
            int superEnd = newText.length();
            newText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent)), superStart, superEnd, 33);
            newText.setSpan(new SuperscriptSpan(), superStart, superEnd, 33);
            newText.setSpan(new RelativeSizeSpan(0.7f), superStart, superEnd, 33);
            newText.setSpan(new StyleSpan(Typeface.BOLD), superStart, superEnd, 33);
            TextView itemName = itemView.findViewById(R.id.item_name);
            itemName.setText(newText);
        } else {
            TextView itemName = itemView.findViewById(R.id.item_name);
            itemName.setText(item.itemName);
        }

        // A quantity of 1 is not shown, and a quantity of 0 is.
        if (item.itemQuantity != 1) {
            TextView quantityView = itemView.findViewById(R.id.quantity);
            quantityView.setText(itemView.getResources().getString(R.string.quantity, String.valueOf(item.itemQuantity)));
            TextView quantityView2 = itemView.findViewById(R.id.quantity);
            quantityView2.setVisibility(View.VISIBLE);
        } else {
            TextView quantityView = itemView.findViewById(R.id.quantity);
            // The text is cleared as well as hidden, so a recycled row keeps no old quantity.
            quantityView.setText(null);
            TextView quantityView2 = itemView.findViewById(R.id.quantity);
            quantityView2.setVisibility(View.GONE);
            TextView itemName = itemView.findViewById(R.id.item_name);
            // With no quantity line, the name is centred vertically in its space.
            itemName.setGravity(Gravity.CENTER_VERTICAL);
        }

        Context context = itemView.getContext();
        SharedPreferences settings2 = PreferenceManager.getDefaultSharedPreferences(context);
        // Imperial units win: listGrams is only checked when imperial is off.
        boolean imperial_units = settings2.getBoolean(itemView.getContext().getString(R.string.use_imperial_units_key), false);
        boolean use_decimal_pounds = settings2.getBoolean(itemView.getContext().getString(R.string.use_decimal_pounds_key), false);
        boolean listGrams = settings2.getBoolean(itemView.getContext().getString(R.string.list_grams_key), false);

        // A null weight hides the weight field. Otherwise the shown figure is the total for the
        // row, the weight per item times the quantity.
        if (item.itemWeight != null) {
            if (imperial_units) {
                int gramsPerItem = item.itemWeight;
                if (use_decimal_pounds) {
                    // Weight in decimal pounds
                    double pounds = AppUtils.gramsToPounds(gramsPerItem * item.itemQuantity);

                    TextView weightText = itemView.findViewById(R.id.item_weight);
                    weightText.setText(itemView.getResources().getString(R.string.lbs, pounds));
                } else {
                    // Weight in pounds and ounces
                    PoundsAndOunces weight = AppUtils.toWeight(gramsPerItem * item.itemQuantity);

                    // Under one pound only ounces are shown, and under one ounce a fixed "less
                    // than" string. Ounces are cut to an int, so 5.8 oz shows as 5.
                    if (weight.pounds == 0) {
                        if (weight.ounces < 1) {
                            TextView weightText = itemView.findViewById(R.id.item_weight);
                            weightText.setText(itemView.getResources().getString(R.string.less_than_oz));
                        } else {
                            TextView weightText = itemView.findViewById(R.id.item_weight);
                            weightText.setText(itemView.getResources().getString(R.string.oz, (int) weight.ounces));
                        }
                    } else {
                        TextView weightText = itemView.findViewById(R.id.item_weight);
                        weightText.setText(itemView.getResources().getString(R.string.lb_oz, weight.pounds, (int) weight.ounces));
                    }
                }
            } else {
                if (!listGrams) {
                    // Weight in kilograms
                    double kilos = item.itemWeight * item.itemQuantity / 1000.0;
                    TextView weightText = itemView.findViewById(R.id.item_weight);
                    weightText.setText(itemView.getResources().getString(R.string.kg, kilos));
                } else {
                    // Weight in grams
                    int grams = item.itemWeight * item.itemQuantity;
                    TextView weightText = itemView.findViewById(R.id.item_weight);
                    weightText.setText(itemView.getResources().getString(R.string.gram, grams));
                }
            }
            TextView itemWeight = itemView.findViewById(R.id.item_weight);
            itemWeight.setVisibility(View.VISIBLE);
        } else {
            TextView itemWeight = itemView.findViewById(R.id.item_weight);
            itemWeight.setText(null);
            TextView itemWeight2 = itemView.findViewById(R.id.item_weight);
            itemWeight2.setVisibility(View.GONE);
        }
        CheckBox packedCheckbox;
        // Archived rows hide the checkbox and force it unchecked, so the strike-through below
        // comes only from the archived/removed check.
        if (item.archived) {
            CheckBox packedCheckbox2 = itemView.findViewById(R.id.packed_checkbox);
            packedCheckbox2.setVisibility(View.GONE);
            packedCheckbox = itemView.findViewById(R.id.packed_checkbox);
            packedCheckbox.setChecked(false);
        } else {
            CheckBox packedCheckbox2 = itemView.findViewById(R.id.packed_checkbox);
            packedCheckbox2.setVisibility(View.VISIBLE);
            packedCheckbox = itemView.findViewById(R.id.packed_checkbox);
            // setChecked does not fire the click listener set above, so binding never calls
            // checkboxListener.
            packedCheckbox.setChecked(item.isPacked);
        }

        int textStylePacked;

        CheckBox packedCheckbox2 = itemView.findViewById(R.id.packed_checkbox);
        // Reads back the checkbox state set just above, so archived rows always take the unstruck
        // branch here. The flag is cleared as well as set, because a recycled view may still carry
        // it.
        if (packedCheckbox2.isChecked()) {
            // Turn on strike through flag to show the item is checked off
            TextView itemName = itemView.findViewById(R.id.item_name);
            itemName.setPaintFlags(itemName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView itemName2 = itemView.findViewById(R.id.item_name);
            TextViewCompat.setTextAppearance(itemName2, R.style.CheckedItemTextStyle);
        } else {
            // Turn off strike through flag to show the item is not checked off
            TextView itemName = itemView.findViewById(R.id.item_name);
            itemName.setPaintFlags(itemName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            TextView itemName2 = itemView.findViewById(R.id.item_name);
            TextViewCompat.setTextAppearance(itemName2, R.style.ItemTextStyle);
        }

        // Runs after the packed styling and replaces it for archived rows: removed ones are struck
        // through with the gone style, the rest get the plain style.
        if (item.archived && item.removed) {
            TextView itemName = itemView.findViewById(R.id.item_name);
            itemName.setPaintFlags(itemName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView itemName2 = itemView.findViewById(R.id.item_name);
            textStylePacked = R.style.GoneItemTextStyle;
            TextViewCompat.setTextAppearance(itemName2, textStylePacked);
        } else if (item.archived) {
            TextView itemName = itemView.findViewById(R.id.item_name);
            itemName.setPaintFlags(itemName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            TextView itemName2 = itemView.findViewById(R.id.item_name);
            textStylePacked = R.style.ItemTextStyle;
            TextViewCompat.setTextAppearance(itemName2, textStylePacked);
        }
    }

    /**
     * ListAdapter uses these checks when a new list is submitted to decide whether to move, rebind
     * or keep each row.
     */
    public static final class ItemDiffCallback extends DiffUtil.ItemCallback<ItemOnList> {

        @Override
        public boolean areItemsTheSame(ItemOnList oldItem, ItemOnList newItem) {
            // Rows count as the same entry when their itemId values match, even if other fields
            // changed.
            return oldItem.itemId == newItem.itemId;
        }

        @Override
        public boolean areContentsTheSame(ItemOnList oldItem, ItemOnList newItem) {
            // Relies on ItemOnList's equals; when it returns false, the row is bound again.
            return Objects.equals(oldItem, newItem);
        }
    }

    /**
     * The wildcard callback types are cast to exact ones; generics are erased, so the casts do no
     * check at run time.
     */
    public ItemAdapter2(@NonNull Function2<? super ItemOnList, ? super View, Unit> clickListener, @NonNull Function1<? super ItemOnList, Unit> longClickListener, @NonNull Function2<? super ItemOnList, ? super Boolean, Unit> checkboxListener) {
        super(new ItemAdapter2.ItemDiffCallback());
        this.clickListener = (Function2<ItemOnList, View, Unit>) clickListener;
        this.longClickListener = (Function1<ItemOnList, Unit>) longClickListener;
        this.checkboxListener = (Function2<ItemOnList, Boolean, Unit>) checkboxListener;
    }
}
