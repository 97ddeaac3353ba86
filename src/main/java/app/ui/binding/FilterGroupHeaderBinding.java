/*
 * Binds a filter group header layout to typed fields. The static bind method takes a view that has
 * already been inflated. It finds the arrow icon, info icon, selected-filters text and title
 * beneath that view and passes them to the private constructor. Callers then reach each of those
 * views directly through a public field, and the root itself is exposed twice, through getRoot and
 * through container. The lookups run in a fixed order, and the first one that returns null ends
 * the search with a NullPointerException naming that id; a view of the wrong type fails its cast
 * with a ClassCastException instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

public final class FilterGroupHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView selectedFilters;

  @NonNull
  public final TextView title;

  private FilterGroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ConstraintLayout container,
      @NonNull ImageView infoIcon, @NonNull TextView selectedFilters, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.container = container;
    this.infoIcon = infoIcon;
    this.selectedFilters = selectedFilters;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterGroupHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, so only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = R.id.filter_group_header_arrow;
      ImageView arrowIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // This cast runs after the arrow lookup. A root that is not a ConstraintLayout and also
      // lacks the arrow is therefore reported as a missing arrow, not as a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.filter_group_header_info;
      ImageView infoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.filter_group_selected_filters;
      TextView selectedFilters = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedFilters == null) {
        break missingId;
      }

      id = R.id.filter_group_title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FilterGroupHeaderBinding((ConstraintLayout) rootView, arrowIcon, container,
          infoIcon, selectedFilters, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // these resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
