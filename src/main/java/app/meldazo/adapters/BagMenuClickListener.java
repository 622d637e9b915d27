/*
 * Passes a click on a bag row's menu button to a callback, together with the bag's id and the
 * clicked view.
 */
package app.meldazo.adapters;

import android.view.View;

import app.meldazo.database2.Bag;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The row's menu button: opens the bag's menu at the button.
 */
public final class BagMenuClickListener implements View.OnClickListener {
  public final BagAdapter.BagViewHolder holder;
  public final Function2<Integer, View, Unit> listener;
  public final Bag bag;

  public BagMenuClickListener(BagAdapter.BagViewHolder holder, Function2<Integer, View, Unit> listener, Bag bag) {
    this.holder = holder;
    this.listener = listener;
    this.bag = bag;
  }

  @Override
  public final void onClick(View view) {
    // The bag captured at construction supplies the id, and the callback's Unit result is
    // discarded.
    listener.invoke(bag.id, view);
  }
}
