/*
 * Single-method contract that converts a ContentSectionPublicList into the PublicListPostUiItem
 * the post card renders.
 */
package ui.publiclists.post

import models.PublicListPostUiItem
import vallarel.sdk.domain.entities.section.ContentSectionPublicList

fun interface PublicListPostMapper {
    fun toUiModel(contentSection: ContentSectionPublicList): PublicListPostUiItem
}
