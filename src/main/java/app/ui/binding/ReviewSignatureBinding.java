/*
 * bind is the only factory. It searches the given root for each id in turn and either builds the
 * binding from all eight results or throws a NullPointerException naming the first id that has no
 * view. The root must be a ConstraintLayout, which is checked by a cast only after every lookup
 * succeeds. Every field is final, and each one points at a view inside the tree the caller passed
 * in.
 */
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
 * searches. It has no inflate, so it can only wrap a view inflated elsewhere.
 */
public final class ReviewSignatureBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datePosted;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView negative;

  @NonNull
  public final RatingBar reviewCellRating;

  @NonNull
  public final TextView usefulRatio;

  @NonNull
  public final ImageView reviewCellUserBadgeIcon;

  @NonNull
  public final TextView reviewCellUserBadgeText;

  @NonNull
  public final TextView username;

  /**
   * Called only from bind, with every reference already checked non-null and given in the same
   * order as these parameters.
   */
  private ReviewSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView datePosted,
      @NonNull ShapeableImageView image, @NonNull TextView negative, @NonNull RatingBar reviewCellRating,
      @NonNull TextView usefulRatio, @NonNull ImageView reviewCellUserBadgeIcon, @NonNull TextView reviewCellUserBadgeText,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.datePosted = datePosted;
    this.image = image;
    this.negative = negative;
    this.reviewCellRating = reviewCellRating;
    this.usefulRatio = usefulRatio;
    this.reviewCellUserBadgeIcon = reviewCellUserBadgeIcon;
    this.reviewCellUserBadgeText = reviewCellUserBadgeText;
    this.username = username;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSignatureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // The labeled block turns every failed check into a jump to the throw after it, skipping the
    // return. id is declared outside so that the failing id survives the exit.
    missingId: {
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
      RatingBar reviewCellRating = ViewBindings.findChildViewById(rootView, id);
      if (reviewCellRating == null) {
        break missingId;
      }

      // Several fields, like this one, have names that differ from their ids, so when the layout
      // changes, search by the R.id constant rather than by the field name.
      id = R.id.review_cell_usefull_ratio;
      TextView usefulRatio = ViewBindings.findChildViewById(rootView, id);
      if (usefulRatio == null) {
        break missingId;
      }

      id = R.id.review_cell_user_badge_icon;
      ImageView reviewCellUserBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewCellUserBadgeIcon == null) {
        break missingId;
      }

      id = R.id.review_cell_user_badge_text;
      TextView reviewCellUserBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCellUserBadgeText == null) {
        break missingId;
      }

      id = R.id.review_cell_username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Argument order must match the constructor's. The five TextView arguments share one type,
      // so the compiler would not catch two of them being swapped.
      return new ReviewSignatureBinding((ConstraintLayout) rootView, datePosted, image, negative,
          reviewCellRating, usefulRatio, reviewCellUserBadgeIcon, reviewCellUserBadgeText, username);
    }
    // Example: if the rating bar is absent, id is R.id.review_cell_rating, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
