/*
 * Turns optional personalization data and a Filters response into the ordered list of FilterGroup
 * entries shown as filters. buildFilterGroups appends location and payment-method groups first.
 * When available filters exist it then adds distance, size, availability and binary groups in that
 * order, and each step skips itself when its source map or list is empty. FilterFactory builds
 * every group, while this class supplies titles from string resources and the applied selections.
 * A missing Applied is set on the passed Filters object, so the caller's instance is changed.
 */
package app.screen.base;

import android.content.Context;
import android.text.TextUtils;

import com.niobiumlabs.android.apps.vallarel.R;

import app.mapper.FilterFactory;

import gr.vallarel.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.data.rest.model.Available;
import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;
import vallarel.sdk.data.rest.model.Filters;
import vallarel.sdk.data.rest.model.components.RestText;
import vallarel.sdk.domain.entities.personalization.Personalization;

public class FilterGroupsBuilder {

  private final Context context;
  private final FilterFactory filterFactory;

  public FilterGroupsBuilder(Context context) { 
    // Uses a fresh FilterFactory; the other constructor accepts a given one.
    this(context, new FilterFactory());
  }
  
  public FilterGroupsBuilder(Context context, FilterFactory filterFactory) {
    this.context = context;
    this.filterFactory = filterFactory;
  }

  /**
   * Falls back to "4" when no distance is applied, the same value as the id given to
   * defaultFilter.
   */
  private String resolveSortValue(Applied applied) {
    return TextUtils.isEmpty(applied.getDistance()) ? Integer.toString(4) : applied.getDistance();
  }

  private void addAvailabilityFilter(final Available available, final Applied applied, List<FilterGroup> filters) {
    if (ViewUtils.isMapEmpty(available.getAvailabilityWordings())) {
      return;
    }
    // The -102 is passed through as is; the predicate marks each filter whose slug equals the
    // applied availability, and none when that is null.
    filters.add(filterFactory.createAvailabilityGroup(
            available.getAvailabilityWordings(),
            -102,
            context.getString(R.string.filters_availability_title),
            filter -> filter.slug.equals(applied.getAvailability())
    ));
  }

  private void addJaldaTo(Available available, final Applied applied, List<FilterGroup> filters) {
    if (ViewUtils.isMapEmpty(available.getBinaryFilters())) {
      return;
    }
    // Collected separately so sorting reorders only the binary groups, not those already in
    // filters.
    List<FilterGroup> groups = new ArrayList<>();
    for (Map.Entry<String, String> entry : available.getBinaryFilters().entrySet()) {
      groups.add(filterFactory.createBinaryFilterGroup(entry.getKey(), entry.getValue(), applied.containsBinaryFilter(entry.getKey())));
    }
    // Sorted by name with null names first: names "B", null, "A" come out as null, "A", "B".
    groups.sort(Comparator.comparing(value -> value.name, Comparator.nullsFirst(Comparator.naturalOrder())));
    filters.addAll(groups);
  }

  private void addSortFilter(Available available, Applied applied, List<FilterGroup> filters) {
    if (ViewUtils.isMapEmpty(available.getDistanceRanges())) {
      return;
    }

    filters.add(filterFactory.createDistanceGroup(available.getDistanceRanges(), resolveSortValue(applied), defaultFilter()));
  }

  private void addPriceFilter(Available available, Applied applied, List<FilterGroup> filters) {
    if (ViewUtils.isListEmpty(available.getSizeFilter())) {
      return;
    }
    filters.add(filterFactory.createSizeGroup(available.getSizeFilter(), applied.getSizes()));
  }

  private void addPersonalizationFilters(Personalization personalization, List<FilterGroup> filters) {
    if (personalization.getLocation() != null) {
      filters.add(filterFactory.createLocationGroup(personalization.getLocation(),
              context.getString(R.string.sku_blp_location_filter_header)));
    }
    // Assumes getPaymentMethod() and its type are non-null; an empty type adds no group.
    if (!personalization.getPaymentMethod().getType().isEmpty()) {
      filters.add(filterFactory.createPaymentMethodGroup(personalization.getPaymentMethod(),
              context.getString(R.string.sku_blp_payment_method_filter_header)));
    }
  }

  /**
   * The filter entry for the "all distances" option.
   *
   * @return The default filter.
   */
  protected Filter defaultFilter() {
    // Built anew on each call, labelled with the localized all-distances string.
    final RestText text = new RestText();
    text.setText(context.getString(R.string.sku_blp_distance_filter_all));
    return new Filter(4L, text);
  }

  /**
   * Create filter groups for the provided {@link Personalization} and {@link Filters}.
   *
   * @param personalization the possible {@link Personalization} that contains information for filtering location or
   *                        payment methods
   * @param filters         the {@link Filters} to transform into list of {@link FilterGroup}
   * @return a list containing {@link FilterGroup} for the provided arguments or an empty list if both specified
   * arguments are null
   */
  public List<FilterGroup> buildFilterGroups(Personalization personalization, Filters filters) {
    // Empty when both arguments are null, or when every source is empty.
    final List<FilterGroup> filterGroups = new ArrayList<>();

    if (personalization != null) {
      addPersonalizationFilters(personalization, filterGroups);
    }
    if (filters != null && filters.getAvailable() != null) {
      if (filters.getApplied() == null) {
        // Sets an Applied on the caller's Filters when it has none, so every step below can read
        // it without null checks.
        filters.setApplied(new Applied());
      }
      // The call order sets the order of groups in the result.
      addSortFilter(filters.getAvailable(), filters.getApplied(), filterGroups);
      addPriceFilter(filters.getAvailable(), filters.getApplied(), filterGroups);
      addAvailabilityFilter(filters.getAvailable(), filters.getApplied(), filterGroups);
      addJaldaTo(filters.getAvailable(), filters.getApplied(), filterGroups);
    }

    return filterGroups;
  }
}
