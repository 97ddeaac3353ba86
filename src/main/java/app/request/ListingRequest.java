/*
 * Extends the base parameters with listing search options: keyword terms, price bounds, per-filter
 * custom ranges, a changed-filters flag and a pickup distance. buildParams takes the base map and
 * then runs four add steps in order, so a keyword, price or range key replaces a base key of the
 * same name. The filters snapshot drives both the plain price bounds and the custom ranges, and
 * nothing is written from it when it is null.
 */
package app.request;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.filters.range.PriceRangeState;
import vallarel.sdk.domain.entities.filters.AppliedFilter;
import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import vallarel.sdk.domain.entities.listing.ListingKeywords;
import vallarel.sdk.domain.entities.listing.ListingTerm;
import vallarel.sdk.domain.entities.listing.StorePickupDistanceFilter;

public class ListingRequest extends BaseRequest {

    private ListingKeywords        keywords;
    private FiltersSnapshot        filters;
    private StorePickupDistanceFilter pickupDistance;
    /**
     * This flag is not sent directly; addUserChangedFilters combines it with the page.
     */
    private boolean                userChangedFilters;

    // --------------------------------------------------

    private void addUserChangedFilters(Map<String, Object> params) {
        // Changed filters are only reported as true on the first page
        params.put("user_changed_filters", getPage() == 1 && userChangedFilters);
    }

    private void addPriceRange(Map<String, Object> params) {
        if (filters == null) {
            return;
        }

        // The two plain bounds are written independently, so a snapshot with only a minimum sends
        // price_min alone.
        if (filters.hasPriceMin()) {
            params.put("price_min", filters.getPriceMin());
        }

        if (filters.hasPriceMax()) {
            params.put("price_max", filters.getPriceMax());
        }

        // Custom ranges are added only when at least one applied filter is in a state other than
        // Empty.
        if (hasAppliedFilters()) {
            addCustomRanges(params);
        }
    }

    private void addKeywords(Map<String, Object> params) {
        if (keywords == null || keywords.isEmpty()) {
            return;
        }

        for (ListingTerm term : keywords.getTerms()) {
            // Each term supplies its own parameter name, so of two terms with the same key only
            // the later value is kept.
            params.put(term.getKey(), term.getValue());
        }
    }

    private void addPickupDistance(Map<String, Object> params) {
        if (pickupDistance == null) {
            return;
        }

        params.put("distance", pickupDistance.getKey());
    }

    /**
     * Returns true at the first filter whose state is not Empty; an empty list gives false.
     * filters must be non-null here, which addPriceRange checks before calling.
     */
    private boolean hasAppliedFilters() {
        List<AppliedFilter> appliedFilters = filters.getAppliedFilters();

        for (AppliedFilter filter : appliedFilters) {
            if (filter.getState() != PriceRangeState.Empty) {
                return true;
            }
        }

        return false;
    }

    private void addCustomRanges(Map<String, Object> params) {
        // Both maps are keyed by filter id, so a later filter with the same id replaces an earlier
        // filter's bound.
        Map<Long, Double> minRanges = new HashMap<>();
        Map<Long, Double> maxRanges = new HashMap<>();

        List<AppliedFilter> appliedFilters = filters.getAppliedFilters();

        for (AppliedFilter filter : appliedFilters) {
            // MinOnly and MaxOnly each set one side and Complete sets both; any other state, such
            // as Empty, adds nothing.
            switch (filter.getState()) {
                case MinOnly:
                    minRanges.put(filter.getId(), filter.getCustomMinValue());
                    break;
                case MaxOnly:
                    maxRanges.put(filter.getId(), filter.getCustomMaxValue());
                    break;
                case Complete:
                    minRanges.put(filter.getId(), filter.getCustomMinValue());
                    maxRanges.put(filter.getId(), filter.getCustomMaxValue());
                    break;
            }
        }

        // Example: filter 7 in the Complete state with bounds 10.0 and 50.0 yields
        // custom_range[7][min]=10.0 and custom_range[7][max]=50.0.
        addRange(params, minRanges, "min");
        addRange(params, maxRanges, "max");
    }

    private void addRange(Map<String, Object> params, Map<Long, Double> range, String boundary) {
        for (Map.Entry<Long, Double> entry : range.entrySet()) {
            // A null bound is skipped, so a Complete filter missing one value sends only the other
            // side.
            if (entry.getValue() == null) {
                continue;
            }
            params.put(String.format(Locale.US, "custom_range[%s][%s]", entry.getKey(), boundary), entry.getValue());
        }
    }

    // --------------------------------------------------

    public List<Long> getFilterIds() {
        // Gives an empty list when no snapshot is set, so callers need no null check.
        return filters == null ? Collections.emptyList() : filters.getSelectedFilterIds();
    }

    public void setFilters(FiltersSnapshot filters) {
        this.filters = filters;
    }

    public void setKeywords(ListingKeywords keywords) {
        this.keywords = keywords;
    }

    public void setUserChangedFilters(boolean userChangedFilters) {
        this.userChangedFilters = userChangedFilters;
    }

    // --------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        // userChangedFilters and the pickup distance are not part of equality.
        return super.equals(obj) &&
                Objects.equals(keywords, ((ListingRequest) obj).keywords) &&
                Objects.equals(filters, ((ListingRequest) obj).filters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), keywords, filters);
    }

    // --------------------------------------------------

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();

        addKeywords(params);
        addPriceRange(params);
        // Unlike most keys, this one is always written, as true or false. It is true only on page
        // 1 with the flag set, so page 2 sends false.
        addUserChangedFilters(params);
        addPickupDistance(params);

        return params;
    }

    // --------------------------------------------------

    public static class Builder extends BaseBuilder<ListingRequest, Builder> {

        public Builder() {
            super(ListingRequest.class);
        }

        public Builder filters(FiltersSnapshot filters) {
            target.setFilters(filters);
            return self();
        }

        public Builder keywords(ListingKeywords keywords) {
            target.setKeywords(keywords);
            return self();
        }

        public Builder userChangedFilters(boolean userChangedFilters) {
            target.setUserChangedFilters(userChangedFilters);
            return self();
        }
    }
}
