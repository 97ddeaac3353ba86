/*
 * Simplest bottom-sheet item, holding only a title and a description, both parcelled by
 * @Parcelize.
 */
package vallarel.sdk.domain.entities.section.item

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.GarneBex

@Parcelize
data class TitleWithDescription(
    override val title: GarneBex,
    val description: GarneBex
) : InfoBottomSheetItem(title)
