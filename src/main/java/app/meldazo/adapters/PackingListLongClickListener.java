/*
 * Handles a long press on a packing-list row by passing the list captured at bind time to the
 * long-click callback. It returns true so the press counts as consumed and no ordinary click
 * follows it. Only the long-click callback is called here.
 */
package app.meldazo.adapters;

import android.view.View;

import app.meldazo.database2.PackingList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackingListLongClickListener implements View.OnLongClickListener {
  public final Function1 $clickListener;
  public final PackingList $mList;
  public final Function2 $menuClickListener;
  public final Function1 $longClickListener;

  public PackingListLongClickListener(PackingListAdapter.PackingListViewHolder packingListViewHolder, Function1 function1, PackingList packingList, Function1 function12, Function2 function2) {
    this.$clickListener = function1;
    this.$mList = packingList;
    this.$longClickListener = function12;
    this.$menuClickListener = function2;
  }

  @Override
  public final boolean onLongClick(View view) {
    this.$longClickListener.invoke(this.$mList);
    return true;
  }
}
