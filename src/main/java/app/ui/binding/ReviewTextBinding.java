/*
 * Binds an inflated tree whose FrameLayout root contains a ComposeView under
 * review_text_compose_view. bind returns both, or throws NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ReviewTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView reviewTextComposeView;

  private ReviewTextBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView reviewTextComposeView) {
    this.rootView = rootView;
    this.reviewTextComposeView = reviewTextComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.review_text_compose_view;
      // Only views below rootView are searched; a root that itself carries this id does not match.
      ComposeView reviewTextComposeView = ViewBindings.findChildViewById(rootView, id);
      if (reviewTextComposeView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException only once the ComposeView is found.
      return new ReviewTextBinding((FrameLayout) rootView, reviewTextComposeView);
    }
    // The message ends with the resource name, here id/review_text_compose_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
