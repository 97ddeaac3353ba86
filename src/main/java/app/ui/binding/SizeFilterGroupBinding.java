/*
 * Binds the size filter group cell to typed fields. inflate builds the cell layout, and bind finds
 * the expandable filters section, the header, the size list, a Compose banner and the wizard
 * button. The header is not kept as a raw view. Its view is passed to
 * FilterGroupHeaderBinding.bind, and the resulting nested binding is stored, so callers reach
 * header parts as filterGroupHeader.title and similar. A missing view in this layout raises a
 * NullPointerException naming its id. A missing view inside the header raises the same kind of
 * exception from the nested bind, naming the header's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class SizeFilterGroupBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableLayout filtersSection;

  /**
   * Nested binding over the view with id filter_group_header_container. Its getRoot is that view,
   * which the nested bind casts to ConstraintLayout.
   */
  @NonNull
  public final FilterGroupHeaderBinding filterGroupHeader;

  @NonNull
  public final RecyclerView sizeRecyclerView;

  @NonNull
  public final ComposeView sizeSuggestionBanner;

  @NonNull
  public final Button sizesWizardButton;

  private SizeFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableLayout filtersSection, @NonNull FilterGroupHeaderBinding filterGroupHeader,
      @NonNull RecyclerView sizeRecyclerView, @NonNull ComposeView sizeSuggestionBanner,
      @NonNull Button sizesWizardButton) {
    this.rootView = rootView;
    this.filtersSection = filtersSection;
    this.filterGroupHeader = filterGroupHeader;
    this.sizeRecyclerView = sizeRecyclerView;
    this.sizeSuggestionBanner = sizeSuggestionBanner;
    this.sizesWizardButton = sizesWizardButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached. The explicit addView below
    // attaches it, and bind runs only afterwards.
    View root = inflater.inflate(R.layout.cell_size_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeFilterGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any null check in this block falls through to the exception after it.
    missingId: {
      id = R.id.filter_group_filters_section;
      ExpandableLayout filtersSection = (ExpandableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filtersSection == null) {
        break missingId;
      }

      id = R.id.filter_group_header_container;
      View filterGroupHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterGroupHeader == null) {
        break missingId;
      }
      // Runs immediately, before the remaining lookups. An incomplete header throws from inside
      // FilterGroupHeaderBinding.bind before the size list, banner and button are looked up, and
      // that message names the header's missing child. A header root that is not a
      // ConstraintLayout throws ClassCastException there.
      FilterGroupHeaderBinding binding_filterGroupHeader = FilterGroupHeaderBinding.bind(filterGroupHeader);

      id = R.id.size_recycler_view;
      RecyclerView sizeRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sizeRecyclerView == null) {
        break missingId;
      }

      id = R.id.size_suggestion_banner;
      ComposeView sizeSuggestionBanner = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sizeSuggestionBanner == null) {
        break missingId;
      }

      id = R.id.sizes_wizard;
      Button sizesWizardButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sizesWizardButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after the header and the other four views
      // are bound.
      return new SizeFilterGroupBinding((ConstraintLayout) rootView, filtersSection,
          binding_filterGroupHeader, sizeRecyclerView, sizeSuggestionBanner, sizesWizardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
