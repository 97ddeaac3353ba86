/*
 * Maps a REST content section into a bought-together section whose items are SKU entries built
 * with the LIST_CONNECTED layout. map returns null when there is no id or when no item maps to a
 * SKU.
 */
package app.section.mapper

import app.mapping.toContentSectionItemSku
import app.ui.style.ContentSectionLayout
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionBoughtTogether

internal object ContentSectionBoughtTogetherMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null

        // Null entries and items for which toContentSectionItemSku returns null are skipped.
        // takeIf turns an empty result into null, so a null list, [] and [null, null] all stop the
        // mapping.
        val skus = restModel.items
            ?.mapNotNull { tile ->
                tile?.toContentSectionItemSku(ContentSectionLayout.LIST_CONNECTED)
            }?.takeIf { it.isNotEmpty() }
        if (skus == null) return null

        return ContentSectionBoughtTogether(
            id = id,
            title = restModel.title?.toProgressiveText(),
            description = restModel.description?.toProgressiveText(),
            items = skus,
            interactionTracking = restModel.interactionTracking?.toInteractionTracking())
    }

}
