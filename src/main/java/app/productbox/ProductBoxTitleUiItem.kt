/*
 * UI model for a product card's title, whose construction fails unless it has a title text or at
 * least one badge.
 */
package app.productbox

import vallarel.sdk.domain.entities.common.ProgressiveText

internal data class ProductBoxTitleUiItem(
    val title: ProgressiveText?,
    val badges: List<ProductBoxBadgeUiItem>,
) {
    init {
        require(title != null || badges.isNotEmpty()) {
            "A product card's title must at least have a text or badges."
        }
    }
}
