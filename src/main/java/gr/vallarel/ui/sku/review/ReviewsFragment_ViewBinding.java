/*
 * Binds the reviews screen's empty-state views: the create-review button and the constraint Group
 * that shows or hides the empty-state container's views as a unit. Unbind nulls both.
 */
package gr.vallarel.ui.sku.review;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ReviewsFragment_ViewBinding implements Unbinder {
  private ReviewsFragment target;

  public ReviewsFragment_ViewBinding(ReviewsFragment target, View source) {
    this.target = target;

    // Required lookups: a layout missing either id makes construction throw, with the quoted field
    // name in the error.
    target.emptyStateCreateSkuReviewButton =
        Utils.findRequiredViewAsType(source, R.id.empty_state_create_sku_review_action,
            "field 'emptyStateCreateSkuReviewButton'", Button.class);
    target.emptyStateContainer =
        Utils.findRequiredViewAsType(source, R.id.reviews_empty_state_container,
            "field 'emptyStateContainer'", Group.class);
  }

  @Override
  public void unbind() {
    ReviewsFragment target = this.target;
    // Guards against a double release: after the first unbind, target is null, so a second call
    // throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyStateCreateSkuReviewButton = null;
    target.emptyStateContainer = null;
  }
}
