package contentsection.mappers

import app.section.mapper.ContentSectionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.ContentSectionRoundedCard

/**
 * Builds a rounded card that needs an id and a title; every other field is optional and stays null
 * when absent.
 */
class ContentSectionRoundedCardMapper private constructor() : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSectionRoundedCard? {
        val id = restModel.id ?: return null
        // The card takes only a GarneBex title, so any other progressive text type is treated
        // like a missing title and drops the card.
        val title = restModel.title?.toProgressiveText() as? GarneBex ?: return null
        val action = restModel.action?.toAction()
        // A subtitle that is not GarneBex becomes null here; unlike the title, it does not drop
        // the card.
        val subtitleS = restModel.description?.toProgressiveText() as? GarneBex
        val icon = restModel.icon?.toThemedUrlImage()
        val backgroundColor = restModel.backgroundColor?.toThemedHexColor()
        val badge = restModel.badge?.toThemedBadge()
        val cornerRadius = restModel.cornerRadius?.toCornerRadius()
        val padding = restModel.padding?.toPaddingConfig()
        val border = restModel.border?.toThemedBorder()
        val container = restModel.container?.toThemedContainer()
        val counter = restModel.counter?.toThemedCounter()
        val iconWithDimensions = restModel.iconWithDimensions?.toIconWithDimensions()

        return ContentSectionRoundedCard(
            id = id,
            title = title,
            subtitle = subtitleS,
            action = action,
            icon = icon,
            backgroundColor = backgroundColor,
            badge = badge,
            cornerRadius = cornerRadius,
            border = border,
            padding = padding,
            container = container,
            counter = counter,
            iconWithDimensions = iconWithDimensions,
        )
    }

    companion object {
        val instance = ContentSectionRoundedCardMapper()
    }
}
