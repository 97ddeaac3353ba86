package model

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedProgressColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * What the cart overview card draws: the cart's overview data as texts, colours, progress
 * (0f..1f) and the action a tap sends; [isLoading] dims the card and disables the tap.
 */
data class CartOverviewState(
    val title: String?,
    val subtitle: String?,
    val icon: ThemedUrlImage?,
    val progress: Float,
    val progressColors: ThemedProgressColors,
    val blockColors: ThemedBlockColors,
    val accentColors: ThemedHexColor,
    val action: Action,
    val isLoading: Boolean = false,
)
