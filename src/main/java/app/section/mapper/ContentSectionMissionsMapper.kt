/*
 * Builds a missions section from a REST section: the id must be present and ContentItemsBuilder
 * must produce a non-null item list, converting each item with toMission; styling fields are
 * carried over only when present.
 */
package app.section.mapper

import app.mapping.toMission
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSectionMissions

internal object ContentSectionMissionsMapper : ContentSectionMapper {

    /**
     * The return type narrows the interface's ContentSection? to ContentSectionMissions?, so
     * direct callers get the concrete type.
     */
    override fun map(restModel: RestContentSection): ContentSectionMissions? {
        val id = restModel.id ?: return null

        // A null result from the builder drops the whole section rather than producing one without
        // items.
        val items = ContentItemsBuilder.build(
            content = restModel,
            mapItem = RestContentSectionItem::toMission,
        ) ?: return null

        return ContentSectionMissions(
            id = id,
            items = items,
            bgColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            container = restModel.container?.toThemedContainer(),
            padding = restModel.padding?.toPaddingConfig(),
        )
    }
}
