/*
 * Builds a brand-discovery section from a REST section's items, turning each item into an ad. It
 * returns null when the id is missing or no ad results.
 */
package app.section.mapper

import app.mapping.toBrandDiscoveryAd
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionBrandDiscovery

internal object ContentSectionBrandDiscoveryMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null
        // Null items and items whose toBrandDiscoveryAd is null are dropped. A null list, an empty
        // list or a fully dropped list all return null.
        val ads = restModel.items
            ?.mapNotNull { item ->
                item?.toBrandDiscoveryAd()
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        return ContentSectionBrandDiscovery(
            id = id,
            items = ads,
        )
    }

}
