/*
 * Binds the see-more row of a filters layout. The root ConstraintLayout doubles as seeMoreLayout
 * and only the text child is looked up, so a missing filters_see_more_text is the only ID-based
 * failure. No inflate method exists here, so callers pass an already inflated view to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

public final class FiltersSeeMoreBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout seeMoreLayout;

  @NonNull
  public final TextView seeMoreText;

  private FiltersSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout seeMoreLayout, @NonNull TextView seeMoreText) {
    this.rootView = rootView;
    this.seeMoreLayout = seeMoreLayout;
    this.seeMoreText = seeMoreText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout seeMoreLayout = (ConstraintLayout) rootView;

      id = R.id.filters_see_more_text;
      TextView seeMoreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      return new FiltersSeeMoreBinding((ConstraintLayout) rootView, seeMoreLayout, seeMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
