/*
 * Holds display data for one secondary dashboard item. It has the prominent item's fields plus a
 * toggle flag, progressive info text, description, items preview and badge, and every extra except
 * hasToggle is nullable.
 */
package app.home.ui

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class SecondarySectionItem(
    val icon: ThemedUrlImage?,
    val title: String?,
    val textColor: ThemedHexColor?,
    val backgroundColor: ThemedHexColor,
    val subtitle: String,
    val secondaryIcon: ThemedUrlImage?,
    val routeAction: Action,
    val hasToggle: Boolean,
    val infoText: ProgressiveText?,
    val description: GarneBex?,
    val itemsPreview: ItemsPreview?,
    val badge: ThemedBadge?
)
