/*
 * Wraps a view tree that was inflated elsewhere, with a LinearLayout at its root, and keeps direct
 * references to fifteen of its descendant views so that callers reach them by field instead of by
 * repeated id searches. The only way to build one is bind. It looks up each id in a fixed order.
 * If every lookup succeeds, the private constructor stores them all; otherwise the first failure
 * ends the search with a NullPointerException naming that id. getRoot returns the root that was
 * given to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, reached only through getRoot; every lookup below searched under this
   * same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Barrier descriptionListHeaderBarrier;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView listHeader;

  @NonNull
  public final LinearLayout showMoreAction;

  @NonNull
  public final TextView showMoreText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppBarLayout headerAppBar;

  @NonNull
  public final View dragView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final View headerTextDivider;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button secondaryActionButton;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field of a
   * built binding is set once and is never null.
   */
  private BottomDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull Barrier descriptionListHeaderBarrier, @NonNull RecyclerView list,
      @NonNull TextView listHeader, @NonNull LinearLayout showMoreAction,
      @NonNull TextView showMoreText, @NonNull Button actionButton, @NonNull View bottomDivider,
      @NonNull AppBarLayout headerAppBar, @NonNull View dragView, @NonNull View headerDivider,
      @NonNull View headerTextDivider, @NonNull ImageView headerIcon, @NonNull TextView headerText,
      @NonNull Button secondaryActionButton) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionListHeaderBarrier = descriptionListHeaderBarrier;
    this.list = list;
    this.listHeader = listHeader;
    this.showMoreAction = showMoreAction;
    this.showMoreText = showMoreText;
    this.actionButton = actionButton;
    this.bottomDivider = bottomDivider;
    this.headerAppBar = headerAppBar;
    this.dragView = dragView;
    this.headerDivider = headerDivider;
    this.headerTextDivider = headerTextDivider;
    this.headerIcon = headerIcon;
    this.headerText = headerText;
    this.secondaryActionButton = secondaryActionButton;
  }

  /**
   * Returns LinearLayout rather than plain View, which the ViewBinding interface allows as a
   * covariant return, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // The labeled block lets each failed check jump past the return straight to the throw below.
    // Locals declared inside are out of scope there, which is why id lives outside the block and
    // is reassigned before every lookup.
    missingId: {
      id = R.id.bottom_details_description;
      // findChildViewById searches below rootView and returns null when the id is absent. The
      // result is cast to the declared type on assignment, so a view with the right id but another
      // class throws ClassCastException here instead of being reported as missing.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.bottom_details_description_list_header_barrier;
      Barrier descriptionListHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descriptionListHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_details_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.bottom_details_list_header;
      TextView listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.bottom_details_show_more_action;
      LinearLayout showMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (showMoreAction == null) {
        break missingId;
      }

      id = R.id.bottom_details_show_more_text;
      TextView showMoreText = ViewBindings.findChildViewById(rootView, id);
      if (showMoreText == null) {
        break missingId;
      }

      // From here the ids carry a bottom_sheet prefix instead of bottom_details, but they are
      // searched under the same root in the same pass.
      id = R.id.bottom_sheet_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header_with_drag_app_bar;
      AppBarLayout headerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (headerAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header_with_drag_drag_view;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header_with_drag_header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header_with_drag_header_text_divider;
      View headerTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerTextDivider == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header_with_drag_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header_with_drag_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_secondary_action_button;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fifteen lookups pass, so a root of another type
      // shows up as ClassCastException, never as a missing id.
      return new BottomDetailsBinding((LinearLayout) rootView, description,
          descriptionListHeaderBarrier, list, listHeader, showMoreAction, showMoreText,
          actionButton, bottomDivider, headerAppBar, dragView, headerDivider, headerTextDivider,
          headerIcon, headerText, secondaryActionButton);
    }
    // Reached only through a break, with id still holding the last id tried. Example: if list is
    // absent, id is R.id.bottom_details_list, and getResourceName gives its full name in
    // package:type/entry form, ending in id/bottom_details_list, which then follows the fixed
    // prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
