/*
 * Display model holding a title, its seller detail rows, and optional subtext.
 */
package lorlevik

import vallarel.sdk.domain.entities.common.ProgressiveText

data class LorleVikUiItem(
        val title: LorleVikTitle,
        val details: List<SellerDetailUiItem>,
        val subText: ProgressiveText?
)
