/*
 * Shows categories in a RecyclerView through ListAdapter, which diffs each new list against the
 * old one with CategoryDiffCallback off the main thread and updates only the rows that changed.
 * onCreateViewHolder inflates the category layout, and onBindViewHolder fills in the name and
 * colour. It also wires the three callbacks given at construction to the row and its menu button.
 */
package app.meldazo.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.database2.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Row adapter for categories, built like BagAdapter: a tap passes the category id, a long press
 * and the row's menu button pass the id and the view to anchor a menu at.
 */
public final class CategoryAdapter extends ListAdapter<Category, CategoryAdapter.CategoryViewHolder> {
  public final Function1<Integer, Unit> clickListener;
  public final Function2<Integer, View, Unit> longClickListener;
  public final Function2<Integer, View, Unit> menuClickListener;

  public static final class CategoryDiffCallback extends DiffUtil.ItemCallback<Category> {
    @Override
    public boolean areItemsTheSame(@NonNull Category oldItem, @NonNull Category newItem) {
      // Rows with the same categoryId count as the same row, so a renamed category animates as a
      // change rather than a removal and an insertion.
      return oldItem.categoryId == newItem.categoryId;
    }

    @Override
    public boolean areContentsTheSame(@NonNull Category oldItem, @NonNull Category newItem) {
      // Category.equals decides whether a matched row is rebound; any difference it reports
      // redraws that row.
      return oldItem.equals(newItem);
    }
  }

  public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public CategoryViewHolder(View view) {
      super(view);
    }
  }

  public CategoryAdapter(Function1<Integer, Unit> clickListener, Function2<Integer, View, Unit> longClickListener,
                         Function2<Integer, View, Unit> menuClickListener) {
    super(new CategoryDiffCallback());
    this.clickListener = clickListener;
    this.longClickListener = longClickListener;
    this.menuClickListener = menuClickListener;
  }

  @NonNull
  @Override
  public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
    Category category = getItem(position);
    View row = holder.itemView;
    // Listeners are set again on every bind because holders are recycled. Each lambda captures
    // this position's category, so a reused holder never reports the id of its previous category.
    row.setOnClickListener(view -> clickListener.invoke(category.categoryId));
    row.setOnLongClickListener(view -> {
      longClickListener.invoke(category.categoryId, view);
      // Returning true consumes the long press, so the tap listener does not fire after it.
      return true;
    });
    // The menu button has its own listener, so the button, not the whole row, becomes the anchor
    // view. The colour set below goes through Color.parseColor, which throws
    // IllegalArgumentException for a string it cannot read.
    row.findViewById(R.id.category_menu).setOnClickListener(view -> menuClickListener.invoke(category.categoryId, view));
    ((TextView) row.findViewById(R.id.category_name_textview)).setText(category.name);
    ((ImageView) row.findViewById(R.id.colour)).setColorFilter(Color.parseColor(category.colour));
  }
}
