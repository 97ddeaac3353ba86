/*
 * Connects five views of the media browser layout to the fields of MediaHostFragment and releases
 * them when unbind is called. Lookups fail immediately if any id is missing or has an unexpected
 * class. Unbind is single-use and throws on a second call.
 */
package gr.vallarel.ui.mediabrowser.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.HackyViewPager;
import gr.vallarel.widgets.MediaThumbGallerySlider;

public final class MediaHostFragment_ViewBinding implements Unbinder {
  private MediaHostFragment target;

  public MediaHostFragment_ViewBinding(MediaHostFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.media_browser_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.media_browser_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.media_browser_close, "field 'mCloseButton'", ImageButton.class);
    target.mThumbnailGallery = Utils.findRequiredViewAsType(source, R.id.media_browser_thumb_gallery, "field 'mThumbnailGallery'", MediaThumbGallerySlider.class);
    target.mPageCounter = Utils.findRequiredViewAsType(source, R.id.media_browser_page_counter, "field 'mPageCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields guarantees that a repeated unbind throws rather than
    // nulling the fields twice.
    MediaHostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views, so its page-change and click handlers must not run
    // past this point.
    target.mViewPager = null;
    target.mMainContainer = null;
    target.mCloseButton = null;
    target.mThumbnailGallery = null;
    target.mPageCounter = null;
  }
}
