/*
 * Binds a user review card whose root is a MaterialCardView holding a divider, a status container
 * and label, and two nested sections bound through OwnReviewCellBinding and
 * ReviewSignatureBinding. inflate builds the card from R.layout.cell_user_review and passes it to
 * bind. bind resolves the ids in order, builds each nested binding as soon as its view is found,
 * and takes the card itself from the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class UserReviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View filterDivider;

  @NonNull
  public final OwnReviewCellBinding ownReviewActionCounterpart;

  /**
   * The same object as rootView. bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout reviewCellStatusContainer;

  @NonNull
  public final TextView reviewCellStatusLabel;

  /**
   * Holds the binding built from the view under review_signature_counterpart, not the view itself.
   */
  @NonNull
  public final ReviewSignatureBinding reviewSignatureCounterpart;

  private UserReviewBinding(@NonNull MaterialCardView rootView, @NonNull View filterDivider,
      @NonNull OwnReviewCellBinding ownReviewActionCounterpart, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout reviewCellStatusContainer, @NonNull TextView reviewCellStatusLabel,
      @NonNull ReviewSignatureBinding reviewSignatureCounterpart) {
    this.rootView = rootView;
    this.filterDivider = filterDivider;
    this.ownReviewActionCounterpart = ownReviewActionCounterpart;
    this.cardView = cardView;
    this.reviewCellStatusContainer = reviewCellStatusContainer;
    this.reviewCellStatusLabel = reviewCellStatusLabel;
    this.reviewSignatureCounterpart = reviewSignatureCounterpart;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens afterwards through addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_user_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserReviewBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    // The order is filter_divider, own_review_action_counterpart, review_cell_status_container,
    // review_cell_status_label, review_signature_counterpart. Only the first missing view is
    // reported. For example, a card without a status label breaks at
    // R.id.review_cell_status_label.
    missingId: {
      id = R.id.filter_divider;
      View filterDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider == null) {
        break missingId;
      }

      id = R.id.own_review_action_counterpart;
      View ownReviewActionCounterpart = ViewBindings.findChildViewById(rootView, id);
      if (ownReviewActionCounterpart == null) {
        break missingId;
      }
      // Built before the card cast and the status lookups, so this nested binding is created even
      // if a later lookup breaks out and the call throws.
      OwnReviewCellBinding binding_ownReviewActionCounterpart = OwnReviewCellBinding.bind(ownReviewActionCounterpart);

      // Taken from rootView itself because findChildViewById searches only the children of the
      // root. A root that is not a MaterialCardView fails here with ClassCastException, after the
      // first two lookups have already run.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.review_cell_status_container;
      LinearLayout reviewCellStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewCellStatusContainer == null) {
        break missingId;
      }

      id = R.id.review_cell_status_label;
      TextView reviewCellStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewCellStatusLabel == null) {
        break missingId;
      }

      id = R.id.review_signature_counterpart;
      View reviewSignatureCounterpart = ViewBindings.findChildViewById(rootView, id);
      if (reviewSignatureCounterpart == null) {
        break missingId;
      }
      // The second nested binding is built last, just before the holder, so both nested sections
      // exist once construction is reached.
      ReviewSignatureBinding binding_reviewSignatureCounterpart = ReviewSignatureBinding.bind(reviewSignatureCounterpart);

      // rootView is cast again here, so the private root and the public cardView field refer to
      // the same card.
      return new UserReviewBinding((MaterialCardView) rootView, filterDivider,
          binding_ownReviewActionCounterpart, cardView, reviewCellStatusContainer,
          reviewCellStatusLabel, binding_reviewSignatureCounterpart);
    }
    // Reached only through a break. id holds the first missing view's id, which getResourceName
    // renders as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
