/*
 * Binds a review rating section rooted at a LinearLayout. bind takes an already inflated view,
 * finds two labels, the review text field and the rating bar by ID, and throws naming the first
 * one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ReviewRatingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ratingBarLabel;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final EditText reviewBody;

  @NonNull
  public final RatingBar reviewRatingBar;

  private ReviewRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView ratingBarLabel,
      @NonNull TextView ratingLabel, @NonNull EditText reviewBody,
      @NonNull RatingBar reviewRatingBar) {
    this.rootView = rootView;
    this.ratingBarLabel = ratingBarLabel;
    this.ratingLabel = ratingLabel;
    this.reviewBody = reviewBody;
    this.reviewRatingBar = reviewRatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order: rating_bar_label, rating_label, review_body,
    // review_rating_bar; if only review_body is missing, the first two succeed and the exception
    // names review_body.
    missingId: {
      id = R.id.rating_bar_label;
      TextView ratingBarLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingBarLabel == null) {
        break missingId;
      }

      id = R.id.rating_label;
      TextView ratingLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.review_body;
      // The view is cast to EditText, so a plain TextView under this ID throws ClassCastException
      // rather than the missing-view exception.
      EditText reviewBody = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewBody == null) {
        break missingId;
      }

      id = R.id.review_rating_bar;
      RatingBar reviewRatingBar = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ReviewRatingBinding((LinearLayout) rootView, ratingBarLabel, ratingLabel,
          reviewBody, reviewRatingBar);
    }
    // This is reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
