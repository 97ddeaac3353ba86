package app.mapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;
import vallarel.sdk.data.rest.model.components.RestText;
import vallarel.sdk.domain.entities.map.Location;
import vallarel.sdk.domain.entities.personalization.PaymentMethod;

/**
 * Builds the filter groups of the BLP settings screen; each group's filter type (-102 ... -107)
 * picks the row that shows it, and its selected filters are the applied values.
 */
public class FilterFactory {

    private static RestText text(String value) {
        RestText text = new RestText();
        text.setText(value);
        return text;
    }

    private static Filter filter(String slug, String name) {
        return new Filter(slug, text(name));
    }

    /** One filter per wording (slug = key); those that the predicate accepts are selected. */
    public FilterGroup createAvailabilityGroup(Map<String, String> wordings, int filterType, String title,
                                               Predicate<Filter> isSelected) {
        FilterGroup group = new FilterGroup(filterType, title, false, filterType);
        for (Map.Entry<String, String> entry : wordings.entrySet()) {
            Filter filter = filter(entry.getKey(), entry.getValue());
            group.filters.add(filter);
            if (isSelected.test(filter)) {
                group.selectedFilters.add(filter);
            }
        }
        return group;
    }

    /** A switch group of one filter (slug = key), selected when the filter is applied. */
    public FilterGroup createBinaryFilterGroup(String key, String name, boolean applied) {
        FilterGroup group = FilterGroup.create(key, name);
        Filter filter = filter(key, name);
        group.filters.add(filter);
        if (applied) {
            group.selectedFilters.add(filter);
        }
        return group;
    }

    /**
     * The distance ranges by id, then the "all distances" filter; the one whose id is the applied
     * sort value is selected.
     */
    public FilterGroup createDistanceGroup(Map<String, String> ranges, String sortValue, Filter defaultFilter) {
        FilterGroup group = new FilterGroup(-105, null, false, -105);
        for (Map.Entry<String, String> entry : new TreeMap<>(ranges).entrySet()) {
            group.filters.add(new Filter(Long.parseLong(entry.getKey()), text(entry.getValue())));
        }
        group.filters.add(defaultFilter);
        for (Filter filter : group.filters) {
            if (Long.toString(filter.objectId).equals(sortValue)) {
                group.selectedFilters.add(filter);
            }
        }
        return group;
    }

    /** One filter per size; the applied sizes are selected. */
    public FilterGroup createSizeGroup(List<String> sizes, List<String> appliedSizes) {
        FilterGroup group = new FilterGroup(-103, null, false, -103);
        for (String size : sizes) {
            Filter filter = filter(size, size);
            group.filters.add(filter);
            if (appliedSizes != null && appliedSizes.contains(size)) {
                group.selectedFilters.add(filter);
            }
        }
        return group;
    }

    /** The personalization's location, shown as the selected value. */
    public FilterGroup createLocationGroup(Location location, String title) {
        FilterGroup group = new FilterGroup(-106, title, false, -106);
        Filter filter = new Filter(location.getAddressId(), text(location.getLabel()));
        group.filters.add(filter);
        group.selectedFilters.add(filter);
        return group;
    }

    /** The personalization's payment methods (key, name), all shown as selected. */
    public FilterGroup createPaymentMethodGroup(PaymentMethod paymentMethod, String title) {
        FilterGroup group = new FilterGroup(-107, title, false, -107);
        List<Filter> filters = new ArrayList<>();
        for (Map.Entry<String, String> entry : paymentMethod.getType().entrySet()) {
            filters.add(filter(entry.getKey(), entry.getValue()));
        }
        group.filters.addAll(filters);
        group.selectedFilters.addAll(filters);
        return group;
    }
}
