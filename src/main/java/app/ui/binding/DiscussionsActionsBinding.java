/*
 * Wraps a ConstraintLayout root that already exists and exposes its close button, list and title
 * as final fields. Only bind is offered, so the caller gets the view elsewhere. bind checks that
 * all three children are present before it builds the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class DiscussionsActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton listingDiscussionsActionsClose;

  @NonNull
  public final RecyclerView listingDiscussionsActionsList;

  @NonNull
  public final TextView listingDiscussionsActionsTitle;

  private DiscussionsActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton listingDiscussionsActionsClose,
      @NonNull RecyclerView listingDiscussionsActionsList,
      @NonNull TextView listingDiscussionsActionsTitle) {
    this.rootView = rootView;
    this.listingDiscussionsActionsClose = listingDiscussionsActionsClose;
    this.listingDiscussionsActionsList = listingDiscussionsActionsList;
    this.listingDiscussionsActionsTitle = listingDiscussionsActionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionsActionsBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    // Each id is assigned before its lookup, so on a break id names exactly the view that was not
    // found. The checks run close, list, title. If several views are absent, only the first is
    // reported.
    missingId: {
      id = R.id.listing_discussions_actions_close;
      AppCompatImageButton listingDiscussionsActionsClose = ViewBindings.findChildViewById(rootView, id);
      if (listingDiscussionsActionsClose == null) {
        break missingId;
      }

      id = R.id.listing_discussions_actions_list;
      RecyclerView listingDiscussionsActionsList = ViewBindings.findChildViewById(rootView, id);
      if (listingDiscussionsActionsList == null) {
        break missingId;
      }

      id = R.id.listing_discussions_actions_title;
      TextView listingDiscussionsActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingDiscussionsActionsTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. Any other root type throws ClassCastException
      // here, after all three children were already found.
      return new DiscussionsActionsBinding((ConstraintLayout) rootView,
          listingDiscussionsActionsClose, listingDiscussionsActionsList,
          listingDiscussionsActionsTitle);
    }
    // getResourceName turns the int id into its package:id/entry form. The error therefore names
    // the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
