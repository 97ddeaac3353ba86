/*
 * Display state for a checkbox, radio or link filter row, built by toDefaultItem and drawn by
 * FiltersGrid through DefaultFilter.
 */
package filter.ui

import app.ui.checkbox.FilterInputType
import badges.BadgeUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * A null indicatorType marks a link row, which gets no input indicator.
 */
data class DefaultFilterUiItem(
    val name: ProgressiveText,
    val enabled: Boolean,
    val updateUrl: WebUrl?,
    val action: Action?,
    val badge: BadgeUiItem?,
    val count: String?,
    val selected: Boolean,
    val icon: ThemedUrlImage?,
    val indicatorType: FilterInputType?,
) : FilterUiItem
