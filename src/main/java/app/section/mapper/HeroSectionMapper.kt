package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSectionHero

/**
 * Maps a [RestContentSection] with type `hero_section` to a [ContentSectionHero].
 */
object HeroSectionMapper : ContentSectionMapper {
    /**
     * Requires the id and the foreground icon. The title and the background icon may be absent,
     * and the layout is passed through unchecked.
     */
    override fun map(restModel: RestContentSection): ContentSectionHero? {
        val id = restModel.id ?: return null
        val foregroundIcon = restModel.foregroundIcon?.toThemedUrlImage() ?: return null
        val backgroundIcon = restModel.backgroundIcon?.toThemedUrlImage()
        val title = restModel.title?.toProgressiveText()

        return ContentSectionHero(
            id = id,
            title = title,
            foregroundIcon = foregroundIcon,
            backgroundIcon = backgroundIcon,
            layout = restModel.layout,
        )
    }
}
