/*
 * Abstract binding for the image viewer layout. It exposes the toolbar, the zoomable PhotoView and
 * the frame around the toolbar as final fields, which a subclass constructor fills from the mapped
 * views.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class ImageViewerBinding extends ViewDataBinding {
  // Set once when the class is initialised.
  public static final int INIT_MARKER;
  static {
    // Assigned in a static block, so this is not a compile-time constant.
    INIT_MARKER = 0;
  }

  public final Toolbar toolbar;

  public final PhotoView photoView;

  public final FrameLayout toolbarContainer;

  public ImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, PhotoView photoView, FrameLayout toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.photoView = photoView;
    this.toolbarContainer = toolbarContainer;
  }
}
