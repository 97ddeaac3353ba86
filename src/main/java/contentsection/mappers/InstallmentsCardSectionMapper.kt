package contentsection.mappers

import app.section.mapper.ContentSectionMapper
import mapping.mapOrNull
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.ContentSectionInstallmentsCard

/**
 * Requires an id, a themed title and an icon list that maps fully; every styling field is
 * optional.
 */
internal object InstallmentsCardSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSectionInstallmentsCard? = restModel.id?.let { id ->
        val title = restModel.title?.toProgressiveText() as? GarneBex ?: return null
        val action = restModel.action?.toAction()
        // A missing icon list returns null from the whole function, and a null from mapOrNull does
        // the same.
        val icons = mapOrNull(
            input = restModel.icons ?: return null,
            mapper = { icon: RestIcon? -> icon?.toThemedUrlImage() },
        ) ?: return null

        ContentSectionInstallmentsCard(
            id = id,
            title = title,
            action = action,
            icons = icons,
            background = restModel.background?.toThemedUrlImage(),
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder(),
            paddingConfig = restModel.padding?.toPaddingConfig(),
            container = restModel.container?.toThemedContainer(),
        )
    }
}
