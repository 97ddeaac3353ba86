/*
 * Draws filter groups that FilterGroupUtils classifies as custom, each as a titled cell with
 * minimum and maximum text inputs. On bind the cell is tagged with the group's objectId and its
 * inputs are emptied. The inputs are then filled from any applied filter in the shared
 * filtersSnapshot whose id matches the group. Both inputs get a focus-change listener when the
 * holder is created.
 */
package gr.vallarel.ui.listing.filters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.FilterGroupUtils;
import gr.vallarel.utils.InputFocusChangeListener;

import java.util.List;

import vallarel.sdk.domain.entities.filters.AppliedFilter;
import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import vallarel.sdk.model.FilterGroup;

public class CustomFilterGroupAdapterDelegate extends BaseFilterGroupAdapterDelegate {

  CustomFilterGroupAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener listener) {
    super(context, inflater, listener);
  }

  /**
   * Reads filtersSnapshot at bind time, so a null snapshot or one with no applied filters leaves
   * both inputs empty.
   */
  private void bindAppliedFilters(FilterGroup filterGroup, CustomFilterGroupViewHolder gr) {
    FiltersSnapshot selectedFiltersState = this.filtersSnapshot;

    // The inputs are cleared first, so a recycled holder never shows a previous group's values.
    gr.customFilterMinTextInput.setText("");
    gr.customFilterMaxTextInput.setText("");
    if (selectedFiltersState != null && !selectedFiltersState.getAppliedFilters().isEmpty()) {
      for (AppliedFilter appliedFilter : selectedFiltersState.getAppliedFilters()) {
        // Every applied filter is checked; if several share the group's id, each is applied in
        // turn and later ones overwrite earlier values.
        if (filterGroup.objectId == appliedFilter.getId()) {
          bindValues(appliedFilter, gr);
        }
      }
    }
  }

  private void bindValues(AppliedFilter appliedFilter, CustomFilterGroupViewHolder gr) {
    // Only the bounds that are present are written; a filter with just a maximum leaves the
    // minimum input as cleared earlier.
    if (appliedFilter.hasMinValue()) {
      // The value's toString result is placed into the custom_filter_value_holder pattern from
      // resources.
      gr.customFilterMinTextInput.setText(String.format(context.getResources()
          .getString(R.string.custom_filter_value_holder), appliedFilter.getMinValue().toString()));
    }
    if (appliedFilter.hasMaxValue()) {
      gr.customFilterMaxTextInput.setText(String.format(context.getResources()
          .getString(R.string.custom_filter_value_holder), appliedFilter.getMaxValue().toString()));
    }
  }

  @Override protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new CustomFilterGroupViewHolder(inflater.inflate(R.layout.cell_custom_filter_group, parent, false), this, context);
  }

  @Override public boolean isForViewType(List<FilterGroup> items, int position) {
    return FilterGroupUtils.isCustomFilterGroup(items.get(position));
  }

  @Override protected void onBindViewHolder(List<FilterGroup> items, int position,
                                           RecyclerView.ViewHolder holder, List<Object> payloads) {

    CustomFilterGroupViewHolder gr = (CustomFilterGroupViewHolder) holder;
    FilterGroup filterGroup = items.get(position);

    // The tag is the group's objectId rather than the FilterGroup, so code reading it gets only
    // the id.
    gr.itemView.setTag(filterGroup.objectId);

    gr.customFilterTitle.setText(filterGroup.name);
    bindAppliedFilters(filterGroup, gr);
  }

  static class CustomFilterGroupViewHolder extends FilterGroupViewHolder {
    @BindView(R.id.custom_filter_title) TextView customFilterTitle;
    @BindView(R.id.custom_filter_min_text_input) AppCompatEditText customFilterMinTextInput;
    @BindView(R.id.custom_filter_max_text_input) AppCompatEditText customFilterMaxTextInput;

    CustomFilterGroupViewHolder(View v, CustomFilterGroupAdapterDelegate adapterDelegate, Context c) {
      // Passes null to the base holder; ButterKnife.bind fills the views on the next line, before
      // the focus listeners are attached to them.
      super(v, null);
      ButterKnife.bind(this, v);
      customFilterMinTextInput.setOnFocusChangeListener(new InputFocusChangeListener(c));
      customFilterMaxTextInput.setOnFocusChangeListener(new InputFocusChangeListener(c));
    }
  }
}
