/*
 * Holds the state of a filters button: an expanded flag, a right flag, an optional indicator and
 * the filters URL. It turns the expanded flag and the indicator into a FAB badge model. Two states
 * are equal only when all four fields match.
 */
package app.content

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import fab.FabBadgeUiModel

class FiltersButtonState(
    private val expanded: Boolean,
    val right: Boolean,
    private val indicator: NonBlankString?,
    val filtersUrl: WebUrl,
) {
    /**
     * Only expanded and indicator feed the badge; right and filtersUrl play no part here.
     */
    fun createIndicator(): FabBadgeUiModel {
        return FabBadgeUiModel(
            badgeIndicator = indicator,
            isExtended = expanded,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiltersButtonState) return false

        if (this.expanded != other.expanded) return false
        if (this.right != other.right) return false
        if (this.indicator != other.indicator) return false

        return this.filtersUrl == other.filtersUrl
    }

    /**
     * Kept consistent with equals over the same four fields; a null indicator contributes 0, so
     * equal states always hash equally.
     */
    override fun hashCode(): Int {
        var result = expanded.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + (indicator?.hashCode() ?: 0)
        result = 31 * result + filtersUrl.hashCode()

        return result
    }

    override fun toString(): String {
        return "FiltersButtonState(" +
                "isExpanded=$expanded, " +
                "isRight=$right, " +
                "indicator=$indicator, " +
                "filtersUrl=$filtersUrl" +
                ")"
    }
}
