package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSectionHero

/**
 * Maps a [RestContentSection] with type `hero_section` to a [ContentSectionHero].
 */
object HeroSectionMapper : ContentSectionMapper {
    /**
     * Requires the id, the foreground icon and the background image. The title may be absent, and
     * unknown icon layouts fall back to the default.
     */
    override fun map(restModel: RestContentSection): ContentSectionHero? {
        val id = restModel.id ?: return null
        val foregroundIcon = restModel.icon?.toThemedUrlImage() ?: return null
        val backgroundIcon = restModel.image?.toThemedUrlImage() ?: return null
        val title = restModel.title?.toProgressiveText()

        return ContentSectionHero(
            id = id,
            title = title,
            foregroundIcon = foregroundIcon,
            backgroundImage = backgroundIcon,
            layoutType = restModel.getIconLayoutType(),
        )
    }
}
