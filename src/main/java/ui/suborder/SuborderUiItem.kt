/*
 * Combined suborder UI model with a required header, optional item previews and footer, and a
 * button list that may be empty.
 */
package ui.suborder

import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.GarneBexButton

data class SuborderUiItem(
    val header: SuborderHeaderUiItem,
    val itemPreviews: ItemsPreview?,
    val footer: SuborderFooter?,
    val ctas: List<GarneBexButton>,
)
