/*
 * Wraps a ConstraintLayout screen holding a close button, a page counter and a HackyViewPager. The
 * constructor is private and only bind calls it, so callers must pass an already inflated view.
 * bind looks up the close button, then the page counter, then the pager, and throws
 * NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.HackyViewPager;

public final class FragmentMediaBrowserBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton mediaBrowserClose;

  /**
   * The same object as rootView; bind casts the root itself rather than looking it up.
   */
  public final ConstraintLayout mediaBrowser;

  public final TextView mediaBrowserPageCounter;

  /**
   * Must be a HackyViewPager or a subclass; a different pager class under media_browser_pager
   * fails the cast in bind.
   */
  public final HackyViewPager pager;

  private FragmentMediaBrowserBinding(ConstraintLayout rootView, ImageButton mediaBrowserClose,
      ConstraintLayout mediaBrowser, TextView mediaBrowserPageCounter, HackyViewPager pager) {
    this.rootView = rootView;
    this.mediaBrowserClose = mediaBrowserClose;
    this.mediaBrowser = mediaBrowser;
    this.mediaBrowserPageCounter = mediaBrowserPageCounter;
    this.pager = pager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMediaBrowserBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.media_browser_close;
      ImageButton mediaBrowserClose = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.media_browser_close);
      if (mediaBrowserClose == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before the counter and pager are checked.
      ConstraintLayout mediaBrowser = (ConstraintLayout) rootView;

      id = R.id.media_browser_page_counter;
      TextView mediaBrowserPageCounter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.media_browser_page_counter);
      if (mediaBrowserPageCounter == null) {
        break missingId;
      }

      // The pager is checked last: if both the counter and the pager are missing, only
      // media_browser_page_counter is named.
      id = R.id.media_browser_pager;
      HackyViewPager pager = (HackyViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.media_browser_pager);
      if (pager == null) {
        break missingId;
      }

      return new FragmentMediaBrowserBinding((ConstraintLayout) rootView, mediaBrowserClose, mediaBrowser,
          mediaBrowserPageCounter, pager);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
