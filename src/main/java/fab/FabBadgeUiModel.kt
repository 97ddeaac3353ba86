/*
 * Per-render FAB state; defaults give no badge and a collapsed button.
 */
package fab

import vallarel.sdk.domain.entities.common.NonBlankString

data class FabBadgeUiModel(
    val badgeIndicator: NonBlankString? = null,
    val isExtended: Boolean = false
)
