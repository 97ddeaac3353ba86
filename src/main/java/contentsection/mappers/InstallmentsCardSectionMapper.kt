/*
 * Maps a REST content section to a ContentSectionInstallmentsCard. It needs an id, a title that
 * converts to GarneBex and a usable image list. The action, icon, background color, corner radius,
 * border, padding and container are optional.
 */
package contentsection.mappers

import app.section.mapper.ContentSectionMapper
import mapping.mapOrNull
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.ContentSectionInstallmentsCard

internal object InstallmentsCardSectionMapper : ContentSectionMapper {

    /**
     * The return null statements inside this let block return from map itself. A title whose
     * progressive text is not a GarneBex is therefore rejected by the safe cast, and the whole
     * card becomes null.
     */
    override fun map(restModel: RestContentSection): ContentSectionInstallmentsCard? = restModel.id?.let { id ->
        val title = restModel.title?.toProgressiveText() as? GarneBex ?: return null
        val action = restModel.action?.toAction()
        // Each image is converted to a themed URL image, and a null entry gives null to mapOrNull.
        // A null image list returns null, and so does a null result from mapOrNull.
        val icons = (restModel.images ?: return null).mapOrNull(
            { icon: RestIcon? -> icon?.toThemedUrlImage() },
        ) ?: return null

        ContentSectionInstallmentsCard(
            id = id,
            title = title,
            action = action,
            images = icons,
            icon = restModel.icon?.toThemedUrlImage(),
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder(),
            padding = restModel.padding?.toPaddingConfig(),
            container = restModel.container?.toThemedContainer(),
        )
    }
}
