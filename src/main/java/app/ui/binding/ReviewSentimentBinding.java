/*
 * Gives typed access to the mediocre, negative and positive sentiment labels of a review. bind
 * searches the given root for the three label ids in that order and constructs the object only
 * when all are found, casting the root to LinearLayout last. ReviewCellBinding calls it on its
 * sentiments container. A missing label throws a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the three sentiment labels of a review; there is no inflate, so it is only
 * bound onto an existing view.
 */
@SuppressWarnings("all")
public final class ReviewSentimentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. It is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewCellSentimentMediocre;

  @NonNull
  public final TextView reviewCellSentimentNegative;

  @NonNull
  public final TextView reviewCellSentimentPositive;

  /**
   * Private, so the only way to obtain an instance is bind, which has already checked all three
   * labels.
   */
  private ReviewSentimentBinding(@NonNull LinearLayout rootView, @NonNull TextView reviewCellSentimentMediocre,
      @NonNull TextView reviewCellSentimentNegative, @NonNull TextView reviewCellSentimentPositive) {
    this.rootView = rootView;
    this.reviewCellSentimentMediocre = reviewCellSentimentMediocre;
    this.reviewCellSentimentNegative = reviewCellSentimentNegative;
    this.reviewCellSentimentPositive = reviewCellSentimentPositive;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Preconditions: the root must be a LinearLayout, and all three label ids must be among its
   * descendants.
   */
  @NonNull
  public static ReviewSentimentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order is mediocre, negative, then positive. If both the negative and positive labels
      // are absent, only the negative label's id is reported.
      id = R.id.review_cell_sentiment_mediocre;
      TextView reviewCellSentimentMediocre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewCellSentimentMediocre == null) {
        break missingId;
      }

      id = R.id.review_cell_sentiment_negative;
      TextView reviewCellSentimentNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewCellSentimentNegative == null) {
        break missingId;
      }

      id = R.id.review_cell_sentiment_positive;
      TextView reviewCellSentimentPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewCellSentimentPositive == null) {
        break missingId;
      }

      // The root cast comes after the three lookups, so a non-LinearLayout root with all labels
      // present fails here with ClassCastException.
      return new ReviewSentimentBinding((LinearLayout) rootView, reviewCellSentimentMediocre, reviewCellSentimentNegative,
          reviewCellSentimentPositive);
    }
    // id holds the failed lookup. For example, a missing positive label yields a message ending in
    // the full resource name for review_cell_sentiment_positive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
