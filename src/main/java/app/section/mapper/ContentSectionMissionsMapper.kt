package app.section.mapper

import app.mapping.createMission
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMissions

internal object ContentSectionMissionsMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSectionMissions? {
        // A missing id drops the whole section, so callers get null rather than a section without
        // an identity.
        val id = restModel.id ?: return null

        // A null from the builder also drops the section; what the builder does with empty or
        // failing items is left to it.
        val items = ContentItemsBuilder.build(
            content = restModel,
            mapItem = ::createMission,
        ) ?: return null

        return ContentSectionMissions(
            id = id,
            items = items,
            color = restModel.color?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            container = restModel.container?.toThemedContainer(),
            padding = restModel.padding?.toPaddingConfig(),
        )
    }
}
