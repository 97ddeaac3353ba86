/*
 * Describes one entry point for display: a title and an action are required, while the subtitle,
 * badge and icon may be null.
 */
package app.entrypoint2

import badges.BadgeUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class EntryPointUiItem(
    val title: ProgressiveText,
    val subtitle: ProgressiveText?,
    val badge: BadgeUiItem?,
    val icon: ThemedUrlImage?,
    val action: Action,
)
