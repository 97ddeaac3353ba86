/*
 * Binds a price filter group under a ConstraintLayout root: an ExpandableLayout section, a header
 * with its own binding class, a ComposeView list, min and max TextInputLayout fields, and a
 * Material RangeSlider. bind finds each child in order. The header is found as a plain View and
 * handed straight to FilterGroupHeaderBinding.bind, so the header's children are bound during this
 * same call. inflate creates R.layout.cell_price_filter_group and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PriceFilterGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ExpandableLayout filterSection;

  /**
   * Holds the nested binding object rather than the header view itself.
   */
  public final FilterGroupHeaderBinding filterHeader;

  public final ComposeView filterList;

  public final TextInputLayout maxPriceInput;

  public final TextInputLayout minPriceInput;

  public final RangeSlider priceRangeSlider;

  private PriceFilterGroupBinding(ConstraintLayout rootView, ExpandableLayout filterSection,
      FilterGroupHeaderBinding filterHeader, ComposeView filterList, TextInputLayout maxPriceInput,
      TextInputLayout minPriceInput, RangeSlider priceRangeSlider) {
    this.rootView = rootView;
    this.filterSection = filterSection;
    this.filterHeader = filterHeader;
    this.filterList = filterList;
    this.maxPriceInput = maxPriceInput;
    this.minPriceInput = minPriceInput;
    this.priceRangeSlider = priceRangeSlider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PriceFilterGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.filter_group_filters_section;
      ExpandableLayout filterSection = ViewBindings.findChildViewById(rootView, id);
      if (filterSection == null) {
        break missingId;
      }

      id = R.id.filter_group_header_container;
      // Only null is checked here. Anything inside the header is left to
      // FilterGroupHeaderBinding.bind on the next line, and whatever that call throws passes out
      // of this method unchanged.
      View filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }
      // Because the nested header is bound before the later lookups, a failure inside the header
      // surfaces before a missing filter_list, price input or slider would be noticed.
      FilterGroupHeaderBinding binding_filterHeader = FilterGroupHeaderBinding.bind(filterHeader);

      id = R.id.filter_list;
      ComposeView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // The max input is looked up before the min input, so when both are missing the error names
      // the max id.
      id = R.id.price_filter_max_text_input;
      TextInputLayout maxPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceInput == null) {
        break missingId;
      }

      id = R.id.price_filter_min_text_input;
      TextInputLayout minPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (minPriceInput == null) {
        break missingId;
      }

      id = R.id.price_filter_range_slider;
      RangeSlider priceRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeSlider == null) {
        break missingId;
      }

      return new PriceFilterGroupBinding((ConstraintLayout) rootView, filterSection,
          binding_filterHeader, filterList, maxPriceInput, minPriceInput, priceRangeSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PriceFilterGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params; the inflated root is what bind receives, and addView
    // attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.cell_price_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
