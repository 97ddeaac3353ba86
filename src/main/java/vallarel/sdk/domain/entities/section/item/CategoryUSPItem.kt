/*
 * Sealed base for the category USP item variants, which keeps text and icon private; each subclass
 * passes its own values up.
 */
package vallarel.sdk.domain.entities.section.item

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

sealed class CategoryUSPItem(
    private val text: GarneBex,
    private val icon: ThemedUrlImage
) : ContentSectionItem
