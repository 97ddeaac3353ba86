package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.HackyViewPager;

/**
 * Holds the views of the media browser layout, looked up once so callers need no repeated
 * searches.
 */
public final class MediaBrowserBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final ConstraintLayout mediaBrowser;

  public final TextView pageCounter;

  public final HackyViewPager pager;

  private MediaBrowserBinding(ConstraintLayout rootView, ImageButton closeButton,
      ConstraintLayout mediaBrowser, TextView pageCounter, HackyViewPager pager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mediaBrowser = mediaBrowser;
    this.pageCounter = pageCounter;
    this.pager = pager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MediaBrowserBinding bind(View rootView) {
    int id;
    // Each lookup records its id before searching, so a failed lookup reports the exact missing
    // view by resource name.
    missingId: {
      id = R.id.media_browser_close;
      ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.media_browser_close);
      if (closeButton == null) {
        break missingId;
      }

      // The root itself serves as the media browser container, so no lookup can fail here and id
      // is left unchanged.
      ConstraintLayout mediaBrowser = (ConstraintLayout) rootView;

      id = R.id.media_browser_page_counter;
      TextView pageCounter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.media_browser_page_counter);
      if (pageCounter == null) {
        break missingId;
      }

      id = R.id.media_browser_pager;
      HackyViewPager pager = (HackyViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.media_browser_pager);
      if (pager == null) {
        break missingId;
      }

      return new MediaBrowserBinding((ConstraintLayout) rootView, closeButton, mediaBrowser,
          pageCounter, pager);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
