/*
 * Binds a host screen made of an app bar, a title, a dismiss icon and a FrameLayout. Another
 * fragment is meant to be placed into that FrameLayout. bind checks the four children in order and
 * builds the object only when all are present. The binding gives the caller these views but sets
 * no listeners or content itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView title;

  private FragmentHostBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView dismissButton, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dismissButton = dismissButton;
    this.fragmentContainer = fragmentContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static FragmentHostBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // The app bar is taken directly as an AppBarLayout, so the view under this id must be that
      // class or a subclass. Otherwise the assignment throws ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // Only its presence and type are checked. bind does not look at what the container holds.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Checked last. A missing title is reported only when the app bar, the dismiss icon and the
      // container were all found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all four lookups succeeded.
      return new FragmentHostBinding((ConstraintLayout) rootView, appBarLayout, dismissButton,
          fragmentContainer, title);
    }
    // For example, if only the dismiss icon is absent, the message ends in ":id/dismiss_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
