/*
 * Handles a pick in a dialog list of bags, where the picked position indexes the bags list. For a
 * position within the list, it calls selectCurrentCategory on the fragment, asks the view model's
 * repository to insert that bag by id, and then dismisses the dialog. A position outside the list
 * does nothing.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;

import app.meldazo.database2.Bag;
import app.meldazo.fragments.TemplateContainerFragment;

import java.util.List;

public final class TemplateBagClickListener implements DialogInterface.OnClickListener {
  public final List bags;
  public final TemplateContainerFragment fragment;

  public TemplateBagClickListener(TemplateContainerFragment templateContainerFragment, List list) {
    this.fragment = templateContainerFragment;
    this.bags = list;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int size = this.bags.size();
    for (int i2 = 0; i2 < size; i2++) {
      if (i2 == i) {
        TemplateContainerFragment templateContainerFragment = this.fragment;
        int index = TemplateContainerFragment.DEFAULT_INDEX;
        templateContainerFragment.selectCurrentCategory();
        TemplateContainerFragment.viewModelOf(this.fragment).repository.insertBag(((Bag) this.bags.get(i2)).id);
        dialogInterface.dismiss();
      }
    }
  }
}
