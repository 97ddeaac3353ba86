/*
 * Binds the shop reviews header to typed fields. inflate creates the header layout, and bind
 * collects thirteen child views: the positive and negative review counts, labels and progress
 * bars, the review count title, the orders-per-week and time-on-platform texts, the rating bar
 * with its text and notice, and the rating breakdown table. The root itself is exposed as
 * container. The views are handed to the private constructor and exposed as public fields. Lookups
 * run in the order the fields are declared, and the first missing id ends the sequence with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ShopReviewsHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView negativeReviewCount;

  @NonNull
  public final TextView negativeReviewLabel;

  @NonNull
  public final ProgressBar negativeReviewsProgressBar;

  @NonNull
  public final TextView positiveReviewCount;

  @NonNull
  public final TextView positiveReviewLabel;

  @NonNull
  public final ProgressBar positiveReviewsProgressBar;

  @NonNull
  public final TextView reviewCountTitle;

  /**
   * Same object as rootView and getRoot. It is not looked up by id, because findChildViewById
   * never matches the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView reviewOrdersPerWeek;

  @NonNull
  public final RatingBar reviewRating;

  /**
   * A TableLayout bound from review_rating_breakdown_container; the cast in bind requires that id
   * to sit on a TableLayout in the layout.
   */
  @NonNull
  public final TableLayout ratingBreakdownContainer;

  @NonNull
  public final TextView reviewRatingNotice;

  @NonNull
  public final TextView reviewRatingText;

  @NonNull
  public final TextView reviewTimeOnPlatform;

  private ShopReviewsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView negativeReviewCount, @NonNull TextView negativeReviewLabel,
      @NonNull ProgressBar negativeReviewsProgressBar, @NonNull TextView positiveReviewCount,
      @NonNull TextView positiveReviewLabel, @NonNull ProgressBar positiveReviewsProgressBar,
      @NonNull TextView reviewCountTitle, @NonNull LinearLayout container,
      @NonNull TextView reviewOrdersPerWeek, @NonNull RatingBar reviewRating,
      @NonNull TableLayout ratingBreakdownContainer, @NonNull TextView reviewRatingNotice,
      @NonNull TextView reviewRatingText, @NonNull TextView reviewTimeOnPlatform) {
    this.rootView = rootView;
    this.negativeReviewCount = negativeReviewCount;
    this.negativeReviewLabel = negativeReviewLabel;
    this.negativeReviewsProgressBar = negativeReviewsProgressBar;
    this.positiveReviewCount = positiveReviewCount;
    this.positiveReviewLabel = positiveReviewLabel;
    this.positiveReviewsProgressBar = positiveReviewsProgressBar;
    this.reviewCountTitle = reviewCountTitle;
    this.container = container;
    this.reviewOrdersPerWeek = reviewOrdersPerWeek;
    this.reviewRating = reviewRating;
    this.ratingBreakdownContainer = ratingBreakdownContainer;
    this.reviewRatingNotice = reviewRatingNotice;
    this.reviewRatingText = reviewRatingText;
    this.reviewTimeOnPlatform = reviewTimeOnPlatform;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null. It supplies layout params during inflation and receives addView when
   * attachToParent is true.
   */
  @NonNull
  public static ShopReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the new root layout params generated by
    // parent without adding it. Adding is done explicitly below, so one code path serves both
    // settings of attachToParent.
    View root = inflater.inflate(R.layout.cell_shop_reviews_header, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing view, the parent
      // already holds the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopReviewsHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any break below skips the return and leaves id at the view that was not found, for the
    // message after the block.
    missingId: {
      id = R.id.negative_review_count;
      TextView negativeReviewCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (negativeReviewCount == null) {
        break missingId;
      }

      id = R.id.negative_review_label;
      TextView negativeReviewLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (negativeReviewLabel == null) {
        break missingId;
      }

      id = R.id.negative_reviews_progress_bar;
      ProgressBar negativeReviewsProgressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (negativeReviewsProgressBar == null) {
        break missingId;
      }

      id = R.id.positive_review_count;
      TextView positiveReviewCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positiveReviewCount == null) {
        break missingId;
      }

      id = R.id.positive_review_label;
      TextView positiveReviewLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positiveReviewLabel == null) {
        break missingId;
      }

      id = R.id.positive_reviews_progress_bar;
      ProgressBar positiveReviewsProgressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positiveReviewsProgressBar == null) {
        break missingId;
      }

      id = R.id.review_count_title;
      TextView reviewCountTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewCountTitle == null) {
        break missingId;
      }

      // This root cast sits between lookups. A root that is not a LinearLayout fails with
      // ClassCastException only once the first seven views are found; if one of those is missing,
      // the missing-view exception is thrown first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.review_orders_per_week;
      TextView reviewOrdersPerWeek = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewOrdersPerWeek == null) {
        break missingId;
      }

      id = R.id.review_rating;
      RatingBar reviewRating = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewRating == null) {
        break missingId;
      }

      id = R.id.review_rating_breakdown_container;
      TableLayout ratingBreakdownContainer = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingBreakdownContainer == null) {
        break missingId;
      }

      id = R.id.review_rating_notice;
      TextView reviewRatingNotice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingNotice == null) {
        break missingId;
      }

      id = R.id.review_rating_text;
      TextView reviewRatingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingText == null) {
        break missingId;
      }

      id = R.id.review_time_on_platform;
      TextView reviewTimeOnPlatform = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewTimeOnPlatform == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor; it is the same object already stored
      // as container.
      return new ShopReviewsHeaderBinding((LinearLayout) rootView, negativeReviewCount,
          negativeReviewLabel, negativeReviewsProgressBar, positiveReviewCount, positiveReviewLabel,
          positiveReviewsProgressBar, reviewCountTitle, container, reviewOrdersPerWeek,
          reviewRating, ratingBreakdownContainer, reviewRatingNotice, reviewRatingText,
          reviewTimeOnPlatform);
    }
    // For example, if review_rating is absent, the message names review_rating, and none of the
    // four lookups after it are attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
