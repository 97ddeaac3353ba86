/*
 * Holds the buy box's call-to-action buttons with optional progressive subtext beneath them.
 */
package ui.buybox

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBexButton

internal data class BuyBoxCtasUiItem(
    val ctas: List<GarneBexButton>,
    val subText: ProgressiveText?,
)
