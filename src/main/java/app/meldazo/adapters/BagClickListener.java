/*
 * Forwards a row click to the callback with the id of the bag captured at bind time; the clicked
 * view itself is not used.
 */
package app.meldazo.adapters;

import android.view.View;

import app.meldazo.database2.Bag;

import kotlin.jvm.functions.Function1;

public final class BagClickListener implements View.OnClickListener {
  public final Bag $mBag;
  public final Function1 $clickListener;

  public BagClickListener(Function1 function1, Bag bag) {
    this.$clickListener = function1;
    this.$mBag = bag;
  }

  @Override
  public final void onClick(View view) {
    this.$clickListener.invoke(this.$mBag.id);
  }
}
