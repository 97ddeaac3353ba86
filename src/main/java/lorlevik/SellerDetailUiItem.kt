/*
 * One detail row: required text, with an optional themed icon and optional subtext.
 */
package lorlevik

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class SellerDetailUiItem(
        val icon: ThemedUrlImage?,
        val text: ProgressiveText,
        val subText: ProgressiveText?
)
