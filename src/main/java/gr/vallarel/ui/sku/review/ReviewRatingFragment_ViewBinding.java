/*
 * Binds the rating step's rating bar and review body text field after the base editor views, and
 * releases all of them on unbind.
 */
package gr.vallarel.ui.sku.review;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ReviewRatingFragment_ViewBinding extends BaseReviewEditorFragment_ViewBinding {
  private ReviewRatingFragment target;

  public ReviewRatingFragment_ViewBinding(ReviewRatingFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required: if the layout is missing either id, construction throws, naming
    // the field in the message.
    target.reviewRatingBar = Utils.findRequiredViewAsType(source, R.id.review_rating_bar, "field 'reviewRatingBar'", RatingBar.class);
    target.reviewBody = Utils.findRequiredViewAsType(source, R.id.review_body, "field 'reviewBody'", EditText.class);
  }

  @Override
  public void unbind() {
    ReviewRatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewRatingBar = null;
    target.reviewBody = null;

    // The parent runs last and clears the shared labels as well.
    super.unbind();
  }
}
