/*
 * Holds what a cart overview displays: an optional title, subtitle and image, a progress value
 * with its colors, themed block and subtitle text colors, and the action it triggers.
 */
package vallarel.sdk.domain.entities.cart

import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedProgressColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage

@Parcelize
class CartOverviewData(
    val title: NonBlankString?,
    val subtitle: NonBlankString?,
    val image: ThemedUrlImage?,
    val progress: Float,
    val progressColors: ThemedProgressColors,
    val blockColors: ThemedBlockColors,
    val subtitleTextColor: ThemedHexColor,
    val action: Action
) : CartOverview
