package app.meldazo.adapters;

import android.view.View;

import app.meldazo.database2.Bag;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A long press on a bag row: opens the bag's menu at the row, and consumes the press.
 */
public final class BagMenuLongClickListener implements View.OnLongClickListener {
  public final BagAdapter.BagViewHolder holder;
  public final Function2<Integer, View, Unit> listener;
  public final Bag bag;

  public BagMenuLongClickListener(BagAdapter.BagViewHolder holder, Function2<Integer, View, Unit> listener, Bag bag) {
    this.holder = holder;
    this.listener = listener;
    this.bag = bag;
  }

  @Override
  public final boolean onLongClick(View view) {
    listener.invoke(bag.id, view);
    return true;
  }
}
