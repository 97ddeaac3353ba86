/*
 * Shared parent for bottom-sheet items that show a title above a list of bullet texts.
 */
package vallarel.sdk.domain.entities.section.item

import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.BulletText

sealed class BulletTextWithActionInfo(
    override val title: GarneBex,
    open val bulletTexts: List<BulletText>
) : InfoBottomSheetItem(title)
