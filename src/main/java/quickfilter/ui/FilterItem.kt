/*
 * Defines the two shapes a quick filter can take: a button with one required icon, and a chip with
 * optional leading and trailing icons. Both share id, colors, an optional animation and a
 * transition-target flag, so callers can handle either through the interface.
 */
package quickfilter.ui

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.section.item.Animation

/**
 * Normalized view of a [QuickFilter] used by the composable.
 */
internal sealed interface FilterItem {
    /**
     * Used as the key into the adapter's per-item animation state map, so items with equal ids
     * share one border animation.
     */
    val id: Long
    val backgroundColor: ThemedHexColor
    val borderColor: ThemedHexColor
    val animation: Animation?
    val isTransitionTarget: Boolean
    data class FilterButton(
        override val id: Long,
        val text: GarneBex,
        override val backgroundColor: ThemedHexColor,
        override val borderColor: ThemedHexColor,
        override val animation: Animation?,
        override val isTransitionTarget: Boolean,
        val action: Action,
        val icon: ThemedUrlImage,
    ) : FilterItem

    data class FilterChip(
        override val id: Long,
        val text: GarneBex,
        override val backgroundColor: ThemedHexColor,
        override val borderColor: ThemedHexColor,
        override val animation: Animation?,
        override val isTransitionTarget: Boolean,
        val action: Action,
        val leadingIcon: ThemedUrlImage?,
        val trailingIcon: ThemedUrlImage?,
    ) : FilterItem
}
