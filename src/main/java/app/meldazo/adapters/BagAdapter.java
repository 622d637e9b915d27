/*
 * Shows bags as rows in a RecyclerView through a ListAdapter that diffs each submitted list of Bag
 * against the previous one using BagDiffCallback. Each row is inflated from the bag layout and
 * then bound with the bag's name and a colour tint parsed from its colour string. On every bind,
 * the three callbacks given to the constructor are wrapped in small listener objects that carry
 * the current Bag. As a result, a row click, a long click and the menu button all refer to the bag
 * shown at the moment of the event.
 */
package app.meldazo.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.database2.Bag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BagAdapter extends ListAdapter<Bag, BagAdapter.BagViewHolder> {
  /**
   * Receives the bag id from BagClickListener when the row itself is tapped; the other two
   * callbacks also take the view.
   */
  public final Function1<Integer, Unit> clickListener;
  public final Function2<Integer, View, Unit> longClickListener;
  public final Function2<Integer, View, Unit> menuClickListener;

  /**
   * Two bags count as the same item when their ids match, so an edited bag keeps its row. Whether
   * that row is rebound is decided by areContentsTheSame, which relies on Bag.equals.
   */
  public static final class BagDiffCallback extends DiffUtil.ItemCallback<Bag> {
    public BagDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(Bag bag, Bag bag2) {
      Intrinsics.checkNotNullParameter(bag, "oldItem");
      Intrinsics.checkNotNullParameter(bag2, "newItem");
      return Intrinsics.areEqual(bag, bag2);
    }

    @Override
    public boolean areItemsTheSame(Bag bag, Bag bag2) {
      Intrinsics.checkNotNullParameter(bag, "oldItem");
      Intrinsics.checkNotNullParameter(bag2, "newItem");
      return bag.id == bag2.id;
    }
  }


  public BagAdapter(Function1<? super Integer, Unit> function1, Function2<? super Integer, ? super View, Unit> function2, Function2<? super Integer, ? super View, Unit> function22) {
    super(new BagDiffCallback());
    Intrinsics.checkNotNullParameter(function1, "clickListener");
    Intrinsics.checkNotNullParameter(function2, "longClickListener");
    Intrinsics.checkNotNullParameter(function22, "menuClickListener");
    // The casts narrow the wildcard types so the fields can be invoked directly; the adapter only
    // passes Integer and View values into them.
    this.clickListener = (Function1<Integer, Unit>) function1;
    this.longClickListener = (Function2<Integer, View, Unit>) function2;
    this.menuClickListener = (Function2<Integer, View, Unit>) function22;
  }

  /**
   * Keeps its own reference to the inflated row, which is the same view handed to super;
   * onBindViewHolder does all its lookups through it.
   */
  public static final class BagViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public BagViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "bagView");
      this.itemView = view;
    }
  }

  @Override
  public BagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // attachToRoot is false because RecyclerView attaches rows itself; passing the parent still
    // lets the row root's layout params apply.
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bag, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "bagView");
    return new BagViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(BagViewHolder bagViewHolder, int i) {
    BagViewHolder bagViewHolder2 = bagViewHolder;
    Intrinsics.checkNotNullParameter(bagViewHolder2, "holder");
    Object obj = getItem(i);
    Intrinsics.checkNotNullExpressionValue(obj, "getItem(position)");
    Bag bag = (Bag) obj;
    Function1<Integer, Unit> function1 = this.clickListener;
    Function2<Integer, View, Unit> function2 = this.longClickListener;
    Function2<Integer, View, Unit> function22 = this.menuClickListener;
    Intrinsics.checkNotNullParameter(bag, "bag");
    Intrinsics.checkNotNullParameter(function1, "clickListener");
    Intrinsics.checkNotNullParameter(function2, "longClickListener");
    Intrinsics.checkNotNullParameter(function22, "menuClickListener");
    // Listeners are replaced on every bind because holders are recycled; each new object captures
    // this bag, so a click never reports a bag the row showed earlier.
    bagViewHolder2.itemView.setOnClickListener(new BagClickListener(function1, bag));
    bagViewHolder2.itemView.setOnLongClickListener(new BagMenuLongClickListener(bagViewHolder2, function2, bag));
    ((ImageButton) bagViewHolder2.itemView.findViewById(R.id.bag_menu)).setOnClickListener(new BagMenuClickListener(bagViewHolder2, function22, bag));
    TextView textView = (TextView) bagViewHolder2.itemView.findViewById(R.id.bag_name_textview);
    Intrinsics.checkNotNullExpressionValue(textView, "bagView.bag_name_textview");
    // The colour tint below needs bagColour in a form Color.parseColor accepts, such as "#FF0000"
    // or "red"; any other string makes it throw IllegalArgumentException and the bind fails.
    textView.setText(bag.bagName);
    ((ImageView) bagViewHolder2.itemView.findViewById(R.id.colour)).setColorFilter(Color.parseColor(bag.bagColour));
  }
}
