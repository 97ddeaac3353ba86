/*
 * Binds a reviews layout that holds a list together with an empty-state text, a create-review
 * button and a ConstraintLayout Group. bind finds the four children in order and throws at the
 * first one that is absent. The Group references other views by id, so the caller can show or hide
 * them as one unit, while the list stays a separate view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ReviewsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button emptyStateCreateSkuReviewAction;

  @NonNull
  public final TextView emptyStateText;

  /**
   * Found under the platform id android.R.id.list.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references, not
   * only to itself.
   */
  @NonNull
  public final Group reviewsEmptyStateContainer;

  private ReviewsEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button emptyStateCreateSkuReviewAction, @NonNull TextView emptyStateText,
      @NonNull RecyclerView list, @NonNull Group reviewsEmptyStateContainer) {
    this.rootView = rootView;
    this.emptyStateCreateSkuReviewAction = emptyStateCreateSkuReviewAction;
    this.emptyStateText = emptyStateText;
    this.list = list;
    this.reviewsEmptyStateContainer = reviewsEmptyStateContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static ReviewsEmptyStateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      // The button is checked first. If several children are missing, only
      // empty_state_create_sku_review_action is reported.
      id = R.id.empty_state_create_sku_review_action;
      Button emptyStateCreateSkuReviewAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCreateSkuReviewAction == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.reviews_empty_state_container;
      // Cast to androidx.constraintlayout.widget.Group at this assignment. Another type under this
      // id throws ClassCastException here.
      Group reviewsEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsEmptyStateContainer == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all four lookups succeeded.
      return new ReviewsEmptyStateBinding((ConstraintLayout) rootView,
          emptyStateCreateSkuReviewAction, emptyStateText, list, reviewsEmptyStateContainer);
    }
    // For example, a missing list yields a message ending in ":id/list", in the platform's package
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
