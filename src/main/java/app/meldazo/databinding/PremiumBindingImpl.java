/*
 * Concrete binding for the premium screen layout, whose root is a ScrollView. mapBindings fills
 * twenty-three slots, with the root at 0 and the twenty-two IDs in sViewsWithIds at 1 to 22. The
 * constructor then reorders these to FragmentPremiumBinding's parameter order and keeps the root
 * in its own field. Nothing is bound from data, so a rebind only clears the dirty flag.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class PremiumBindingImpl extends FragmentPremiumBinding {
  /**
   * 0x1 marks a full rebind as pending; executeBindings resets it to 0, and hasPendingBindings
   * reports whether it is set.
   */
  public long mDirtyFlags = -1L;

  /**
   * The root ScrollView from slot 0.
   */
  public final ScrollView scrollView;

  /**
   * Slots follow the screen's order: the title and body at 1 and 2, then image, title and body
   * triples for each feature from 3 to 20, then the price at 21 and the button at 22.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.premium_title_text_view, 1);
    sViewsWithIds.put(R.id.premium_body_text_view, 2);
    sViewsWithIds.put(R.id.templates_image, 3);
    sViewsWithIds.put(R.id.templates_text_view, 4);
    sViewsWithIds.put(R.id.templates_body_text_view, 5);
    sViewsWithIds.put(R.id.archiving_image, 6);
    sViewsWithIds.put(R.id.archiving_text_view, 7);
    sViewsWithIds.put(R.id.archiving_body_text_view, 8);
    sViewsWithIds.put(R.id.tsv_image, 9);
    sViewsWithIds.put(R.id.tsv_text_view, 10);
    sViewsWithIds.put(R.id.tsv_body_text_view, 11);
    sViewsWithIds.put(R.id.images_image, 12);
    sViewsWithIds.put(R.id.images_text_view, 13);
    sViewsWithIds.put(R.id.images_body_text_view, 14);
    sViewsWithIds.put(R.id.backup_image, 15);
    sViewsWithIds.put(R.id.backup_text_view, 16);
    sViewsWithIds.put(R.id.backup_body_text_view, 17);
    sViewsWithIds.put(R.id.ads_image, 18);
    sViewsWithIds.put(R.id.ads_text_view, 19);
    sViewsWithIds.put(R.id.ads_body_text_view, 20);
    sViewsWithIds.put(R.id.price_text_view, 21);
    sViewsWithIds.put(R.id.get_premium_button, 22);
  }

  public PremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 23 is the root slot plus the twenty-two IDs above; a smaller count would leave later IDs
    // with no slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
  }

  private PremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are reordered to the superclass's alphabetical grouping. For example, the
    // first argument, adsBodyTextView, is slot 20, getPremiumButton is slot 22 and priceTextView
    // is slot 21. Any change to the IDs must keep both lists in step.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[20]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.Button) bindings[22]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    this.scrollView = (android.widget.ScrollView) bindings[0];
    // Clears the root's tag once it has been mapped.
    this.scrollView.setTag(null);
    // Registers the binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Queues the first executeBindings pass for the flag just set.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Nothing is bound from data in this layout, so the pass only marks the binding as up to date.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
