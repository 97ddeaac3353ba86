/*
 * Converts QuickFilter domain items into FilterItem values for display.
 */
package quickfilter.ui

import vallarel.sdk.domain.entities.section.item.QuickFilter

internal fun QuickFilter.toFilterItem(): FilterItem =
    if (trailingIcon != null && leadingIcon == null) {
        FilterItem.FilterButton(
            baseObjectId,
            title,
            backgroundColor,
            borderColor,
            animation,
            isTransitionTarget,
            action,
            trailingIcon!!,
        )
    } else {
        FilterItem.FilterChip(
            baseObjectId,
            title,
            backgroundColor,
            borderColor,
            animation,
            isTransitionTarget,
            action,
            leadingIcon,
            trailingIcon,
        )
    }
