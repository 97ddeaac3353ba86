package gr.vallarel.utils;

import vallarel.sdk.data.rest.model.FilterGroup;

/**
 * Questions about a filter group that its rows ask.
 */
public final class FilterGroupUtils {

    private FilterGroupUtils() {
    }

    /** Whether the group's filters are combined: chosen several at a time, with their icons in the row. */
    public static boolean isCombined(FilterGroup group) {
        return group.combined;
    }
}
