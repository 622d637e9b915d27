/*
 * Lists packing lists as RecyclerView rows, diffing submitted lists by listId for identity and by
 * equals for content. Binding fills a row with the title, an optional date line and trip length,
 * and a header image loaded through Glide. Which date views show depends on whether both dates are
 * set, only the start date is set, or no start date is set. The image source depends on the
 * description string, which is read as a drawable name, as an image source string, or, when null,
 * as nothing. The row, its long press and the menu icon each get a new listener per bind, carrying
 * all three callbacks and the current list.
 */
package app.meldazo.adapters;

import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.database2.PackingList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.PresenterEditClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PackingListAdapter extends ListAdapter<PackingList, PackingListAdapter.PackingListViewHolder> {
  /**
   * onBindViewHolder hands these three callbacks, together with the bound list, to every listener
   * it creates.
   */
  public final Function1<PackingList, Unit> clickListener;
  public final Function1<PackingList, Unit> longClickListener;
  public final Function2<PackingList, View, Unit> menuClickListener;

  public static final class PackingListDiffCallback extends DiffUtil.ItemCallback<PackingList> {
    public PackingListDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(PackingList packingList, PackingList packingList2) {
      Intrinsics.checkNotNullParameter(packingList, "oldItem");
      Intrinsics.checkNotNullParameter(packingList2, "newItem");
      return Intrinsics.areEqual(packingList, packingList2);
    }

    @Override
    public boolean areItemsTheSame(PackingList packingList, PackingList packingList2) {
      Intrinsics.checkNotNullParameter(packingList, "oldItem");
      Intrinsics.checkNotNullParameter(packingList2, "newItem");
      // Rows are matched by listId, so a renamed or redated list updates in place;
      // areContentsTheSame then decides whether to rebind, using PackingList.equals.
      return packingList.listId == packingList2.listId;
    }
  }


  public PackingListAdapter(Function1<? super PackingList, Unit> function1, Function1<? super PackingList, Unit> function12, Function2<? super PackingList, ? super View, Unit> function2) {
    super(new PackingListDiffCallback());
    Intrinsics.checkNotNullParameter(function1, "clickListener");
    Intrinsics.checkNotNullParameter(function12, "longClickListener");
    Intrinsics.checkNotNullParameter(function2, "menuClickListener");
    this.clickListener = (Function1<PackingList, Unit>) function1;
    this.longClickListener = (Function1<PackingList, Unit>) function12;
    this.menuClickListener = (Function2<PackingList, View, Unit>) function2;
  }

  public static final class PackingListViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public PackingListViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "listView");
      this.itemView = view;
    }
  }

  @Override
  public PackingListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.packing_list, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "listView");
    return new PackingListViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(PackingListViewHolder packingListViewHolder, int i) {
    PackingListViewHolder packingListViewHolder2 = packingListViewHolder;
    Intrinsics.checkNotNullParameter(packingListViewHolder2, "holder");
    Object obj = getItem(i);
    Intrinsics.checkNotNullExpressionValue(obj, "getItem(position)");
    PackingList packingList = (PackingList) obj;
    Function1<PackingList, Unit> function1 = this.clickListener;
    Function1<PackingList, Unit> function12 = this.longClickListener;
    Function2<PackingList, View, Unit> function2 = this.menuClickListener;
    Intrinsics.checkNotNullParameter(function1, "clickListener");
    Intrinsics.checkNotNullParameter(function12, "longClickListener");
    Intrinsics.checkNotNullParameter(function2, "menuClickListener");
    Intrinsics.checkNotNullParameter(packingList, "list");
    // The row tap and the menu icon share one listener class, told apart only by the first
    // argument: 0 for the row and 1 for the menu icon. Both receive the same holder, callbacks and
    // list as the long-click listener.
    packingListViewHolder2.itemView.setOnClickListener(new PresenterEditClickListener(0, packingListViewHolder2, function1, packingList, function12, function2));
    packingListViewHolder2.itemView.setOnLongClickListener(new PackingListLongClickListener(packingListViewHolder2, function1, packingList, function12, function2));
    ((ImageView) packingListViewHolder2.itemView.findViewById(R.id.list_context_menu)).setOnClickListener(new PresenterEditClickListener(1, packingListViewHolder2, function1, packingList, function12, function2));
    TextView textView = (TextView) packingListViewHolder2.itemView.findViewById(R.id.packing_list_title);
    Intrinsics.checkNotNullExpressionValue(textView, "listView.packing_list_title");
    textView.setText(packingList.listName);
    // A recycled row may have had its dates hidden and its title gravity changed; reset both here.
    packingListViewHolder2.itemView.findViewById(R.id.trip_dates).setVisibility(View.VISIBLE);
    textView.setGravity(Gravity.TOP | Gravity.START);
    Calendar fromDate = packingList.startDate;
    Calendar toDate = packingList.endDate;
    // With both dates set, the row shows the range and a day count. With only an end date, the
    // code falls through to the last branch and hides every date view, as if no dates were set.
    if (!(fromDate == null || toDate == null)) {
      TextView textView2 = (TextView) packingListViewHolder2.itemView.findViewById(R.id.trip_dates);
      Intrinsics.checkNotNullExpressionValue(textView2, "listView.trip_dates");
      textView2.setText(DateUtils.formatDateRange(packingListViewHolder2.itemView.getContext(), fromDate.getTimeInMillis(), toDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL));
      // Counts the days between the two instants, truncated toward zero. For example, a start at
      // 09:00 on the 1st and an end at 18:00 on the 3rd is 2 days 9 hours, so convert is 2 and
      // trip_length gets "2". Spans under 48 hours give 0 or 1 and use the one-day string instead.
      long convert = TimeUnit.DAYS.convert(toDate.getTimeInMillis() - fromDate.getTimeInMillis(), TimeUnit.MILLISECONDS);
      if ((convert == 1) | (convert == 0)) {
        TextView textView3 = (TextView) packingListViewHolder2.itemView.findViewById(R.id.trip_length);
        Intrinsics.checkNotNullExpressionValue(textView3, "listView.trip_length");
        textView3.setText(packingListViewHolder2.itemView.getResources().getString(R.string.trip_length_1_day));
      } else {
        TextView textView4 = (TextView) packingListViewHolder2.itemView.findViewById(R.id.trip_length);
        Intrinsics.checkNotNullExpressionValue(textView4, "listView.trip_length");
        Resources resources = packingListViewHolder2.itemView.getResources();
        String valueOf = String.valueOf(convert);
        int i2 = R.string.trip_length;
        // trip_length is a format string that receives the day count as a String argument.
        textView4.setText(resources.getString(i2, new Object[]{valueOf}));
      }
      TextView textView5 = (TextView) packingListViewHolder2.itemView.findViewById(R.id.trip_length);
      Intrinsics.checkNotNullExpressionValue(textView5, "listView.trip_length");
      // Made visible here because the start-only and no-date branches hide it, and this row may
      // have been recycled from one of them.
      textView5.setVisibility(View.VISIBLE);
    } else if (fromDate != null) {
      TextView textView6 = (TextView) packingListViewHolder2.itemView.findViewById(R.id.trip_dates);
      Intrinsics.checkNotNullExpressionValue(textView6, "listView.trip_dates");
      textView6.setText(DateUtils.formatDateTime(packingListViewHolder2.itemView.getContext(), fromDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL));
      TextView textView7 = (TextView) packingListViewHolder2.itemView.findViewById(R.id.trip_length);
      Intrinsics.checkNotNullExpressionValue(textView7, "listView.trip_length");
      textView7.setVisibility(View.GONE);
    } else {
      TextView textView8 = (TextView) packingListViewHolder2.itemView.findViewById(R.id.trip_dates);
      Intrinsics.checkNotNullExpressionValue(textView8, "listView.trip_dates");
      textView8.setVisibility(View.GONE);
      TextView textView9 = (TextView) packingListViewHolder2.itemView.findViewById(R.id.trip_length);
      Intrinsics.checkNotNullExpressionValue(textView9, "listView.trip_length");
      textView9.setVisibility(View.GONE);
      TextView textView10 = (TextView) packingListViewHolder2.itemView.findViewById(R.id.packing_list_title);
      Intrinsics.checkNotNullExpressionValue(textView10, "listView.packing_list_title");
      textView10.setGravity(Gravity.CENTER_VERTICAL);
    }
    // String.valueOf turns a null description into "null", so this test cannot throw, and the
    // match is case-sensitive because ignoreCase is false. A description containing "placeholder"
    // is treated as the name of a drawable in this app's package. getIdentifier resolves that name
    // to a resource id and returns 0 when no such drawable exists.
    if (StringsKt.contains(String.valueOf(packingList.description), "placeholder", false)) {
      // Using skipMemoryCache(true) with DiskCacheStrategy.ALL means each bind decodes from
      // Glide's disk cache instead of reusing a decoded image held in memory.
      RequestBuilder request = Glide.with(packingListViewHolder2.itemView.getContext()).load(packingListViewHolder2.itemView.getResources().getIdentifier(packingList.description, "drawable", packingListViewHolder2.itemView.getContext().getPackageName())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().centerCrop());
      request.into((ImageView) packingListViewHolder2.itemView.findViewById(R.id.packing_list_image));
      // Each image branch returns so that a later branch cannot start a second load into the same
      // ImageView.
      return;
    }
    // Any other non-null description is passed to Glide as a string source, such as a URL, file
    // path or URI.
    if (packingList.description != null) {
      RequestBuilder request = Glide.with(packingListViewHolder2.itemView.getContext()).load(packingList.description).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().centerCrop());
      // placeholder image shown while the remote image loads
      request.thumbnail(Glide.with((ImageView) packingListViewHolder2.itemView.findViewById(R.id.packing_list_image)).load(R.drawable.placeholder1).apply(new RequestOptions().centerCrop()));
      request.into((ImageView) packingListViewHolder2.itemView.findViewById(R.id.packing_list_image));
      return;
    }
    // A null description gets the bundled placeholder1 drawable.
    Glide.with(packingListViewHolder2.itemView.getContext()).load(R.drawable.placeholder1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().centerCrop()).into((ImageView) packingListViewHolder2.itemView.findViewById(R.id.packing_list_image));
  }
}
