/*
 * Shows inventory or template items, each with a name, an optional quantity and plus/minus
 * buttons. The plus and minus buttons call the two constructor callbacks. Whether an item can be
 * edited depends on whether its bagId is null or equals selectedBagId. Each bind sets the name
 * style, which buttons show, and the quantity text and visibility from that test and from whether
 * itemQuantity is null. Lists are diffed by itemId and equals, the same way as the packing-list
 * adapter.
 */
package app.meldazo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.meldazo.R;

import app.meldazo.database2.ItemForTemplateAndInventory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuantityAdapter extends ListAdapter<ItemForTemplateAndInventory, QuantityAdapter.QuantityViewHolder> {
    public final Function1<ItemForTemplateAndInventory, Unit> plusClickListener;
    public final Function1<ItemForTemplateAndInventory, Unit> minusClickListener;

    public static final class QuantityViewHolder extends RecyclerView.ViewHolder {

        public QuantityViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public QuantityAdapter.QuantityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_template_item, parent, false);
        return new QuantityAdapter.QuantityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QuantityAdapter.QuantityViewHolder holder, int position) {
        ItemForTemplateAndInventory item = getItem(position);
        Function1<ItemForTemplateAndInventory, Unit> plusClickListener = this.plusClickListener;
        Function1<ItemForTemplateAndInventory, Unit> minusClickListener = this.minusClickListener;

        TextView name = holder.itemView.findViewById(R.id.item_name);
        name.setText(item.itemName);

        // Lambdas made on each bind hold the current item, so a recycled row adjusts the item it
        // now shows.
        holder.itemView.findViewById(R.id.plus_button).setOnClickListener(v -> plusClickListener.invoke(item));
        holder.itemView.findViewById(R.id.minus_button).setOnClickListener(v -> minusClickListener.invoke(item));

        // Editable when the item is in no bag or in the selected bag; Objects.equals also matches
        // when both ids are null. For example, bagId 3 with selectedBagId 5 gets the other-bag
        // style and no buttons.
        if (item.bagId == null | Objects.equals(item.bagId, item.selectedBagId)) {
            TextViewCompat.setTextAppearance(name, R.style.InventoryItemTextStyle);
            ImageButton plusButton = holder.itemView.findViewById(R.id.plus_button);
            plusButton.setVisibility(View.VISIBLE);
            // With no quantity there is nothing to decrease, so only plus shows.
            if (item.itemQuantity == null) {
                ImageButton minusButton = holder.itemView.findViewById(R.id.minus_button);
                minusButton.setVisibility(View.GONE);
            } else {
                TextView quantityView = holder.itemView.findViewById(R.id.quantity);
                // Only the style is set here; the quantity's text and visibility are set after
                // this if/else for both cases.
                TextViewCompat.setTextAppearance(quantityView, R.style.InventoryItemTextStyle);
                ImageButton minusButton = holder.itemView.findViewById(R.id.minus_button);
                minusButton.setVisibility(View.VISIBLE);
            }
        } else {
            TextViewCompat.setTextAppearance(name, R.style.InventoryItemTextStyleDiffBag);
            ImageButton plusButton = holder.itemView.findViewById(R.id.plus_button);
            plusButton.setVisibility(View.GONE);
            ImageButton minusButton = holder.itemView.findViewById(R.id.minus_button);
            minusButton.setVisibility(View.GONE);
            if (item.itemQuantity != null) {
                TextView quantityView = holder.itemView.findViewById(R.id.quantity);
                TextViewCompat.setTextAppearance(quantityView, R.style.InventoryItemTextStyleDiffBag);
            }
        }

        // A null quantity hides the field, and its old text stays, unseen, in a recycled view.
        if (item.itemQuantity != null) {
            holder.itemView.findViewById(R.id.quantity).setVisibility(View.VISIBLE);
            TextView quantityView = holder.itemView.findViewById(R.id.quantity);
            quantityView.setText(String.valueOf(item.itemQuantity));
        } else {
            TextView quantityView = holder.itemView.findViewById(R.id.quantity);
            quantityView.setVisibility(View.GONE);
        }
    }

    public static final class QuantityDiffCallback extends DiffUtil.ItemCallback<ItemForTemplateAndInventory> {

        @Override
        public boolean areItemsTheSame(ItemForTemplateAndInventory oldItem, ItemForTemplateAndInventory newItem) {
            // Rows count as the same entry when their itemId values match.
            return oldItem.itemId == newItem.itemId;
        }

        @Override
        public boolean areContentsTheSame(ItemForTemplateAndInventory oldItem, ItemForTemplateAndInventory newItem) {
            // Relies on ItemForTemplateAndInventory's equals, so a changed quantity or selected
            // bag rebinds the row.
            return Objects.equals(oldItem, newItem);
        }
    }

    /**
     * Unchecked casts, as in the item adapter; both callbacks get only the item, with no view.
     */
    public QuantityAdapter(@NonNull Function1<? super ItemForTemplateAndInventory, Unit> plusClickListener, @NonNull Function1<? super ItemForTemplateAndInventory, Unit> minusClickListener) {
        super(new QuantityAdapter.QuantityDiffCallback());
        this.plusClickListener = (Function1<ItemForTemplateAndInventory, Unit>) plusClickListener;
        this.minusClickListener = (Function1<ItemForTemplateAndInventory, Unit>) minusClickListener;
    }
}
