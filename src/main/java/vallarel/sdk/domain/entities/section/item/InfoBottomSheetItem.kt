/*
 * Sealed root of the bottom-sheet items, so a when over its subtypes can be exhaustive.
 */
package vallarel.sdk.domain.entities.section.item

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex

sealed class InfoBottomSheetItem(
    open val title: GarneBex
) : ContentSectionItem
