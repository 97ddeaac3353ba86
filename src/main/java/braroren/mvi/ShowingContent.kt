/*
 * Full content state emitted after a successful load. It holds the segments, title, filter type,
 * result count, pills, search and bottom bar visibility, and an optional submit button. Equality
 * compares all eight fields, and hashCode folds the same fields in the same order, so states built
 * from equal data compare equal.
 */
package braroren.mvi

import app.filters2.FilterType
import garletor.FilterPill
import gr.vallarel.ui.filters.more.FilterSegmentItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton

/**
 * The handler sets isBottomBarVisible from submitButton being non-null, but this class accepts any
 * combination of the two.
 */
class ShowingContent(
    val segments: List<FilterSegmentItem>,
    val title: NonBlankString,
    val type: FilterType,
    val totalResults: Int,
    val pills: List<FilterPill>,
    val isSearchVisible: Boolean,
    val isBottomBarVisible: Boolean,
    val submitButton: ThemedButton?
) : ContentScreenState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowingContent) return false

        if (segments != other.segments) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (totalResults != other.totalResults) return false
        if (pills != other.pills) return false
        if (isSearchVisible != other.isSearchVisible) return false
        if (isBottomBarVisible != other.isBottomBarVisible) return false
        if (submitButton != other.submitButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segments.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + totalResults.hashCode()
        result = 31 * result + pills.hashCode()
        result = 31 * result + isSearchVisible.hashCode()
        result = 31 * result + isBottomBarVisible.hashCode()
        // A null submitButton adds 0. Each field is folded in by multiplying the running result by
        // 31 and adding that field's hash.
        result = 31 * result + (submitButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowingContent(segments=$segments, title=$title, type=$type, " +
                "totalResults=$totalResults, pills=$pills, isSearchVisible=$isSearchVisible, " +
                "isBottomBarVisible=$isBottomBarVisible, submitButton=$submitButton)"
    }
}
