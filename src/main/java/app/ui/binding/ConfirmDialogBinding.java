/*
 * Wraps an already inflated confirmation dialog layout. bind finds an image, a message, a title
 * and two action buttons under the given root and exposes them as public final fields for callers
 * to fill in and wire up. There is no inflate method here, so the caller must inflate the layout
 * and pass in its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeAction;

  @NonNull
  public final Button positiveAction;

  @NonNull
  public final TextView title;

  private ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView message, @NonNull Button negativeAction, @NonNull Button positiveAction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.negativeAction = negativeAction;
    this.positiveAction = positiveAction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run image, message, negative action, positive action, then title. If both message and
   * title were absent, only message is reported, because the block exits at the first null.
   */
  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // with this id that is not an ImageView fails with ClassCastException, not with the
      // missing-view error.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative_action;
      Button negativeAction = ViewBindings.findChildViewById(rootView, id);
      if (negativeAction == null) {
        break missingId;
      }

      id = R.id.positive_action;
      Button positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children were found.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, image, message, negativeAction,
          positiveAction, title);
    }
    // The reported name comes from the id set just before the failed lookup. For example, if only
    // the positive button is missing, the message ends in ":id/positive_action".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
