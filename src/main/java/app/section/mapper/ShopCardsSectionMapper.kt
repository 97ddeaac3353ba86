/*
 * Maps a REST section to a shop cards section that holds only the id and the cards, returning null
 * when the id is missing.
 */
package app.section.mapper

import app.mapping.toShopCard
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionShopCards

internal object ShopCardsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSectionShopCards? {
        val id = restModel.id ?: return null
        // Null entries and failed toShopCard conversions are dropped; an empty result discards the
        // section.
        val items = restModel.items?.mapNotNull { it?.toShopCard() }?.takeIf { it.isNotEmpty() } ?: return null

        return ContentSectionShopCards(
            id = id,
            items = items,
        )
    }
}
