/*
 * Maps a REST section into an items-preview section of cards. Expansion info, a non-null item list
 * and an id are all required, and if any one is missing the result is null.
 */
package app.section.mapper

import app.mapping.toItemsPreviewCard
import mapping.mapOrNull
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSectionItemsPreview
import vallarel.sdk.domain.entities.section.ItemsPreviewCard

/**
 * For a null receiver this gives null without calling toItemsPreviewCard.
 */
private fun RestContentSectionItem?.createItemsPreviewCard(): ItemsPreviewCard? {
    return this?.toItemsPreviewCard()
}

internal object ContentSectionItemsPreviewMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSectionItemsPreview? {
        val expansionInfo = restModel.expansionInfo?.toDomain() ?: return null
        // mapOrNull applies the card conversion to each item. If mapOrNull gives a null result, or
        // the items list itself is null, the mapping ends.
        val items = restModel.items?.mapOrNull { it.createItemsPreviewCard() } ?: return null
        // The id is only checked inside the argument list, so a missing id is found after
        // expansionInfo and items have already been converted.
        return ContentSectionItemsPreview(
            id = restModel.id ?: return null,
            groupId = restModel.groupId,
            items = items,
            expansionInfo = expansionInfo)
    }

}
