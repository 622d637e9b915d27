package app.meldazo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base holding the menu's root and three labels. The fields are final and set once here, so a
 * subclass must pass every view.
 */
public abstract class MenuBindingBase extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView createLabel;

  @NonNull
  public final android.widget.TextView inventoryLabel;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView templateTextview;

  public MenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView createLabel, TextView inventoryLabel,
      TextView templateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.createLabel = createLabel;
    this.inventoryLabel = inventoryLabel;
    this.templateTextview = templateLabel;
  }
}
