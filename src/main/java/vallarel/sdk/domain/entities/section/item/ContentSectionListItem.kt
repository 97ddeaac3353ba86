/*
 * Defines an immutable content-section list entry that pairs a navigation route with a themed
 * image and a non-blank title.
 */
package vallarel.sdk.domain.entities.section.item

import kotlinx.parcelize.Parcelize

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.router.RouteKey

/**
 * Parcelize builds the parceling code from the three constructor properties, so any property added
 * there is parceled too.
 */
@Parcelize
data class ContentSectionListItem(override val action: RouteKey, val imageUrl: ThemedUrlImage, val title: NonBlankString) : ContentSectionItem
