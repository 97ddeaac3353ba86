/*
 * Binds a header tree with a ConstraintLayout root, two ImageViews, a divider View and a title
 * TextView. bind looks these up in order and returns an instance, or throws NullPointerException
 * naming the first id not found. FilterGroupsBinding calls this bind on its own header view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  /**
   * Typed only as View, so callers get just the base View API through this field.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from the cast root, so container and getRoot() refer to the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  private SectionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView close, @NonNull View divider, @NonNull ConstraintLayout container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.divider = divider;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Cast after three lookups. A root that is not a ConstraintLayout fails with
      // ClassCastException only if back, close and divider_view were all found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The search covers only the tree below rootView. When FilterGroupsBinding passes its header
      // view, another view with id title elsewhere on that screen is not picked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SectionHeaderBinding((ConstraintLayout) rootView, back, close, divider, container,
          title);
    }
    // id still holds the failed lookup, so the message names the missing id, for example ending in
    // id/divider_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
