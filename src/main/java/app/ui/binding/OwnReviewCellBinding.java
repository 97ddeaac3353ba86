/*
 * Binds a review cell that offers two text actions, edit and delete, under a LinearLayout root.
 * bind finds both action views by id and exposes the root a second time as linearLayout. It
 * throws, naming the first missing id, when either action view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class OwnReviewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, assigned by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView ownReviewCellDelete;

  @NonNull
  public final TextView ownReviewCellEdit;

  private OwnReviewCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull TextView ownReviewCellDelete, @NonNull TextView ownReviewCellEdit) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.ownReviewCellDelete = ownReviewCellDelete;
    this.ownReviewCellEdit = ownReviewCellEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static OwnReviewCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      // The cast runs first, before any lookup. A root that is not a LinearLayout fails here with
      // ClassCastException, even when both children exist.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // Delete is checked before edit. If both are missing, only own_review_cell_delete is
      // reported.
      id = R.id.own_review_cell_delete;
      TextView ownReviewCellDelete = ViewBindings.findChildViewById(rootView, id);
      if (ownReviewCellDelete == null) {
        break missingId;
      }

      id = R.id.own_review_cell_edit;
      TextView ownReviewCellEdit = ViewBindings.findChildViewById(rootView, id);
      if (ownReviewCellEdit == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as linearLayout.
      return new OwnReviewCellBinding((LinearLayout) rootView, linearLayout, ownReviewCellDelete,
          ownReviewCellEdit);
    }
    // getResourceName gives the package:type/entry form of whichever action id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
