/*
 * Binds a default filter group cell: a collapsible filters section, a header, a Compose-hosted
 * filter list and a show-more row. inflate builds cell_default_filter_group and hands the root to
 * bind. bind finds four views and wraps both the header and the show-more view in their own
 * binding types. It constructs the object only after all lookups succeed and otherwise throws a
 * NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

@SuppressWarnings("all")
public final class DefaultFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableLayout filtersSection;

  /**
   * Uses the same id and binding type as the header of the custom filter group cell, so both
   * cells' headers are accessed the same way.
   */
  @NonNull
  public final FilterGroupHeaderBinding headerContainer;

  @NonNull
  public final ComposeView filterList;

  /**
   * A nested binding for the show-more row, built from the view with id show_more.
   */
  @NonNull
  public final FiltersSeeMoreBinding showMore;

  private DefaultFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableLayout filtersSection, @NonNull FilterGroupHeaderBinding headerContainer,
      @NonNull ComposeView filterList, @NonNull FiltersSeeMoreBinding showMore) {
    this.rootView = rootView;
    this.filtersSection = filtersSection;
    this.headerContainer = headerContainer;
    this.filterList = filterList;
    this.showMore = showMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root only when attachToParent is true. In that case parent must
   * be non-null.
   */
  @NonNull
  public static DefaultFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_default_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultFilterGroupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The first missing id ends the block. For example, if filter_list is absent, the header
    // binding has already been built, but the show-more lookup never runs.
    missingId: {
      id = R.id.filter_group_filters_section;
      ExpandableLayout filtersSection = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (filtersSection == null) {
        break missingId;
      }

      id = R.id.filter_group_header_container;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      FilterGroupHeaderBinding binding_headerContainer = FilterGroupHeaderBinding.bind(headerContainer);

      id = R.id.filter_list;
      ComposeView filterList = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.show_more;
      View showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }
      // Built immediately after its view is found. This is the last step before construction, so
      // any failure inside FiltersSeeMoreBinding.bind comes after the other three lookups.
      FiltersSeeMoreBinding binding_showMore = FiltersSeeMoreBinding.bind(showMore);

      // The root is cast to ConstraintLayout last, so a root of another type fails with
      // ClassCastException only once all views are found.
      return new DefaultFilterGroupBinding((ConstraintLayout) rootView, filtersSection,
          binding_headerContainer, filterList, binding_showMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
