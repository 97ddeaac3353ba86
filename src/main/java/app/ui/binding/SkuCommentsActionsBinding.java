/*
 * Binds an inflated tree with a ConstraintLayout root holding a close button, a RecyclerView and a
 * title TextView. bind looks them up in that order and returns an instance, or throws
 * NullPointerException for the first id not found. Only bind is offered, so the caller supplies
 * the inflated root.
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

public final class SkuCommentsActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageButton, so the view under sku_comments_actions_close must be that type
   * or a subclass of it.
   */
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RecyclerView actionsList;

  @NonNull
  public final TextView title;

  private SkuCommentsActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull RecyclerView actionsList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionsList = actionsList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuCommentsActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if the close button exists but the list does
      // not, id stays at sku_comments_actions_list and the title is never looked up.
      id = R.id.sku_comments_actions_close;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sku_comments_actions_list;
      RecyclerView actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      id = R.id.sku_comments_actions_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast after the three lookups, so a non-ConstraintLayout root gives
      // ClassCastException only when all three views exist.
      return new SkuCommentsActionsBinding((ConstraintLayout) rootView, closeButton, actionsList,
          title);
    }
    // The message ends with the failed id's name, for example id/sku_comments_actions_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
