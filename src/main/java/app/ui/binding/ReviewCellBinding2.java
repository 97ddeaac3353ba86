package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the eight child views of a review cell, looked up once so callers need no repeated id
 * searches. It has no getRoot or inflate, so it can only wrap a view inflated elsewhere.
 */
public final class ReviewCellBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datePosted;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView negative;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView usefulRatio;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView username;

  private ReviewCellBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView datePosted,
      @NonNull ShapeableImageView image, @NonNull TextView negative, @NonNull RatingBar rating,
      @NonNull TextView usefulRatio, @NonNull ImageView badgeIcon, @NonNull TextView badgeText,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.datePosted = datePosted;
    this.image = image;
    this.negative = negative;
    this.rating = rating;
    this.usefulRatio = usefulRatio;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
    this.username = username;
  }

  /**
   * Looks up each child by id in a fixed order and fails on the first one absent. The root must be
   * a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ReviewCellBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, on a break, it still names the view that
      // was not found.
      id = R.id.review_cell_date_posted;
      TextView datePosted = ViewBindings.findChildViewById(rootView, id);
      if (datePosted == null) {
        break missingId;
      }

      id = R.id.review_cell_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.review_cell_negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.review_cell_rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The resource name keeps the "usefull" spelling; renaming it in the layout alone breaks
      // this lookup.
      id = R.id.review_cell_usefull_ratio;
      TextView usefulRatio = ViewBindings.findChildViewById(rootView, id);
      if (usefulRatio == null) {
        break missingId;
      }

      id = R.id.review_cell_user_badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.review_cell_user_badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.review_cell_username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no field is ever null.
      return new ReviewCellBinding2((ConstraintLayout) rootView, datePosted, image, negative,
          rating, usefulRatio, badgeIcon, badgeText, username);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
