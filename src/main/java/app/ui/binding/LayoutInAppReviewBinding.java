/*
 * Wraps an in-app review view that was inflated elsewhere and holds its positive and negative
 * buttons; there is no inflate here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Holds the two buttons of the in-app review prompt; binding fails if either is absent.
 */
public final class LayoutInAppReviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button positiveButton;

  public final Button negativeButton;

  private LayoutInAppReviewBinding(LinearLayout rootView, Button positiveButton,
      Button negativeButton) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutInAppReviewBinding bind(View rootView) {
    // Nested checks do the work of a labeled block: id changes only after the positive button is
    // found, so at the throw it names whichever lookup failed.
    int id = R.id.positive_button;
    Button positiveButton = ViewBindings.findChildViewById(rootView, id);
    if (positiveButton != null) {
      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton != null) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new LayoutInAppReviewBinding((LinearLayout) rootView, positiveButton, negativeButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
