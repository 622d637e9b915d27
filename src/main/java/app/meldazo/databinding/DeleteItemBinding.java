/*
 * Abstract binding for the delete-item layout that keeps its single text view in a final field for
 * callers.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeleteItemBinding extends ViewDataBinding {
  public final TextView deleteItemTextView;

  public DeleteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteItemTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteItemTextView = deleteItemTextView;
  }
}
