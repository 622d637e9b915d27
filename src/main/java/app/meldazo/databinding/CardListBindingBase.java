/*
 * Holds four views of a card-with-list layout as final fields: a RecyclerView, an add Button, a
 * CardView and a floating action button. It inflates them from the fragment_categories layout
 * through the data binding library.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class CardListBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.Button addButton;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  public CardListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Button addButton, CardView cardView, TextView titleView,
      ImageView iconView, TextView subtitleView, FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only recyclerView, addButton, cardView and fab are kept. The titleView, iconView and
    // subtitleView arguments are not stored in any field.
    this.recyclerView = recyclerView;
    this.addButton = addButton;
    this.cardView = cardView;
    this.fab = fab;
  }

    public static CardListBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_categories into root, attaching it only when
        // attachToRoot is true, and uses the app-wide default binding component. It returns the
        // binding object the library creates for that layout.
        return androidx.databinding.ViewDataBinding.<CardListBindingBase>inflateInternal(inflater, app.meldazo.R.layout.fragment_categories, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
