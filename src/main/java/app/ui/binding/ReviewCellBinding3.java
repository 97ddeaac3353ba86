/*
 * Binds a review cell to typed fields. bind finds the date-posted text, rating bar, title text and
 * useful-ratio text under the given root, then passes them to the private constructor so that each
 * value can be set through a public field. The four lookups run in order, and the first missing id
 * ends the search with a NullPointerException naming it; a view of the wrong type fails its cast
 * instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ReviewCellBinding3 implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot. bind requires the view it receives to be a LinearLayout, and checks this
   * only at its final cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewCellDatePosted;

  @NonNull
  public final RatingBar reviewCellRating;

  @NonNull
  public final TextView reviewCellSkuTitle;

  @NonNull
  public final TextView reviewCellUsefulRatio;

  private ReviewCellBinding3(@NonNull LinearLayout rootView,
      @NonNull TextView reviewCellDatePosted, @NonNull RatingBar reviewCellRating,
      @NonNull TextView reviewCellSkuTitle, @NonNull TextView reviewCellUsefulRatio) {
    this.rootView = rootView;
    this.reviewCellDatePosted = reviewCellDatePosted;
    this.reviewCellRating = reviewCellRating;
    this.reviewCellSkuTitle = reviewCellSkuTitle;
    this.reviewCellUsefulRatio = reviewCellUsefulRatio;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewCellBinding3 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any break below jumps past the return straight to the error path, so the constructor only
    // ever receives four non-null views.
    missingId: {
      id = R.id.review_cell_date_posted;
      TextView reviewCellDatePosted = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewCellDatePosted == null) {
        break missingId;
      }

      id = R.id.review_cell_rating;
      RatingBar reviewCellRating = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewCellRating == null) {
        break missingId;
      }

      id = R.id.review_cell_sku_title;
      TextView reviewCellSkuTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewCellSkuTitle == null) {
        break missingId;
      }

      id = R.id.review_cell_usefull_ratio;
      TextView reviewCellUsefulRatio = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewCellUsefulRatio == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups, so another root type
      // raises ClassCastException at this point.
      return new ReviewCellBinding3((LinearLayout) rootView, reviewCellDatePosted, reviewCellRating,
          reviewCellSkuTitle, reviewCellUsefulRatio);
    }
    // The message carries the resource name of the first id whose lookup returned null, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
