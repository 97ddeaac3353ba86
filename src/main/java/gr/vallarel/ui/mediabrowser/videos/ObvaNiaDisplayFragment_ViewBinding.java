/*
 * Connects the sku_video_container view to ObvaNiaDisplayFragment.mMainContainer: the constructor
 * looks the view up in source as a required View, and unbind sets the field back to null, throwing
 * IllegalStateException if called a second time.
 */
package gr.vallarel.ui.mediabrowser.videos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ObvaNiaDisplayFragment_ViewBinding implements Unbinder {
  private ObvaNiaDisplayFragment target;

  public ObvaNiaDisplayFragment_ViewBinding(ObvaNiaDisplayFragment target, View source) {
    this.target = target;

    target.mMainContainer = Utils.findRequiredView(source, R.id.sku_video_container, "field 'mMainContainer'");
  }

  @Override
  public void unbind() {
    ObvaNiaDisplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
  }
}
