/*
 * Holds display data for one prominent dashboard item, with its themed colors and images not yet
 * resolved, plus its route action.
 */
package app.home.ui

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class ProminentSectionItem(
    val icon: ThemedUrlImage?,
    val title: String?,
    val textColor: ThemedHexColor?,
    val backgroundColor: ThemedHexColor,
    val subtitle: String,
    val secondaryIcon: ThemedUrlImage?,
    val routeAction: Action
)
