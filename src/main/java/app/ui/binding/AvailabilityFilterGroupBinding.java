/*
 * Holds typed references to the views of the availability filter group cell. inflate builds the
 * cell_availability_filter_group layout and hands its root to bind. bind finds the seek bar, its
 * indicators layout, the expandable filters section and the header container, and wraps the header
 * in its own binding. If a view cannot be found, bind fails with the ID of the first one missing.
 * Every reference is final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.vallarel.widgets.SeekBarIndicatorsLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class AvailabilityFilterGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SeekBar availabilityBar;

  public final SeekBarIndicatorsLayout availabilityIndicators;

  public final ExpandableLayout filterGroupFiltersSection;

  /**
   * Nested binding for the header container rather than a raw view, so the header's children are
   * reached through it.
   */
  public final FilterGroupHeaderBinding filterGroupHeader;

  private AvailabilityFilterGroupBinding(ConstraintLayout rootView, SeekBar availabilityBar,
      SeekBarIndicatorsLayout availabilityIndicators,
      ExpandableLayout filterGroupFiltersSection, FilterGroupHeaderBinding filterGroupHeader) {
    this.rootView = rootView;
    this.availabilityBar = availabilityBar;
    this.availabilityIndicators = availabilityIndicators;
    this.filterGroupFiltersSection = filterGroupFiltersSection;
    this.filterGroupHeader = filterGroupHeader;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull AvailabilityFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters, and
    // attaching is done separately below. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cell_availability_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull AvailabilityFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being tried, so breaking out of this block leaves it naming the first
    // view that was not found. The checks run in this order.
    missingId: {
      id = R.id.availability_bar;
      SeekBar availabilityBar = ViewBindings.findChildViewById(rootView, id);
      if (availabilityBar == null) {
        break missingId;
      }

      id = R.id.availability_indicators;
      SeekBarIndicatorsLayout availabilityIndicators = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIndicators == null) {
        break missingId;
      }

      id = R.id.filter_group_filters_section;
      ExpandableLayout filterGroupFiltersSection = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupFiltersSection == null) {
        break missingId;
      }

      id = R.id.filter_group_header_container;
      View filterGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupHeader == null) {
        break missingId;
      }
      // Only reached once the header container exists. Any exception from the nested bind
      // propagates unchanged rather than through the missing-ID message.
      FilterGroupHeaderBinding binding_filterGroupHeader = FilterGroupHeaderBinding.bind(filterGroupHeader);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AvailabilityFilterGroupBinding((ConstraintLayout) rootView, availabilityBar,
          availabilityIndicators, filterGroupFiltersSection, binding_filterGroupHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
