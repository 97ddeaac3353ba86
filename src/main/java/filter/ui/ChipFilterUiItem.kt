/*
 * Display state for one chip-style filter, built by toChipItem and drawn by FiltersGrid.
 */
package filter.ui

import badges.BadgeUiItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * It carries no action, so a tap can only use updateUrl.
 */
data class ChipFilterUiItem(
    val name: ProgressiveText,
    val enabled: Boolean,
    val updateUrl: WebUrl?,
    val badge: BadgeUiItem?,
    val count: String?,
    val selected: Boolean,
    val icon: ThemedUrlImage?,
) : FilterUiItem
