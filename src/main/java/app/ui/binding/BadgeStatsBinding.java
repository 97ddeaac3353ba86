/*
 * Binds a badge-and-stats layout rooted in a ConstraintLayout: a badge text, a logo image, a logo
 * container and a ComposeView for stats. bind checks the four children in a fixed order and stops
 * at the first one missing, putting its resource name into a NullPointerException. Otherwise it
 * wraps the root and the children in a new instance. SuborderSectionBinding also calls this bind
 * for its nested shop-info view, so a failure here surfaces through that caller as well.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BadgeStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final ComposeView stats;

  private BadgeStatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull ImageView logo, @NonNull FrameLayout logoContainer,
      @NonNull ComposeView stats) {
    this.rootView = rootView;
    this.badge = badge;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.stats = stats;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeStatsBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported when several children are absent. If
    // both logo and stats are missing, the block is left while id is still R.id.logo, so stats is
    // never looked up.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.stats;
      ComposeView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches below the root.
      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new BadgeStatsBinding((ConstraintLayout) rootView, badge, logo, logoContainer, stats);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message names
    // the layout child and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
