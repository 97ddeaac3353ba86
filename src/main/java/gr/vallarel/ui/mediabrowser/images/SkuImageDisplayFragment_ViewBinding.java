/*
 * Connects the photo_view view to SkuImageDisplayFragment.photoView: the constructor looks the
 * view up in source as a required PhotoView, and unbind sets the field back to null, throwing
 * IllegalStateException if called a second time.
 */
package gr.vallarel.ui.mediabrowser.images;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuImageDisplayFragment_ViewBinding implements Unbinder {
  private SkuImageDisplayFragment target;

  public SkuImageDisplayFragment_ViewBinding(SkuImageDisplayFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    SkuImageDisplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
