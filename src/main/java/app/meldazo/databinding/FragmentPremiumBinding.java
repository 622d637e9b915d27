/*
 * Abstract binding for fragment_premium. It keeps the purchase button and the price text view as
 * fields for callers to configure. The static inflate method creates the binding from the layout
 * resource with the default binding component. A concrete subclass supplies the views to the
 * constructor in its long fixed parameter order.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPremiumBinding extends ViewDataBinding {
  // Set once when the class is initialised.
  public static final int INIT_MARKER;
  static {
    // Given in a static block, so the field is not a compile-time constant and is not inlined into
    // reading classes.
    INIT_MARKER = 0;
  }

  public final Button getPremiumButton;

  public final TextView priceTextView;

  /**
   * Parameters come in groups of body text, image and title text for each feature, in alphabetical
   * group order. A subclass must pass its mapped views in exactly this order, because many
   * adjacent parameters share a type and a wrong order would still compile.
   */
  public FragmentPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adsBodyTextView, ImageView adsImage, TextView adsTextView,
      TextView archivingBodyTextView, ImageView archivingImage, TextView archivingTextView,
      TextView backupBodyTextView, ImageView backupImage, TextView backupTextView,
      Button getPremiumButton, TextView imagesBodyTextView, ImageView imagesImage,
      TextView imagesTextView, TextView premiumBodyTextView, TextView premiumTitleTextView,
      TextView priceTextView, TextView templatesBodyTextView, ImageView templatesImage,
      TextView templatesTextView, TextView tsvBodyTextView, ImageView tsvImage,
      TextView tsvTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getPremiumButton = getPremiumButton;
    this.priceTextView = priceTextView;
  }

    public static FragmentPremiumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_premium into root, attaching only when attachToRoot is
        // true, and returns the binding typed as FragmentPremiumBinding.
        return androidx.databinding.ViewDataBinding.<FragmentPremiumBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_premium, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
