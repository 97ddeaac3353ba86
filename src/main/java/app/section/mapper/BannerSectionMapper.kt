/*
 * Builds a banner section from a REST content section. It needs an id, a title and at least one of
 * a gradient or a plain background color; description, action, image and tracking stay optional.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.common.GradientColors
import vallarel.sdk.domain.entities.section.ContentSectionBanner
import mapping.mapOrNull as mapAll

object BannerSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSectionBanner? {
        // A gradient counts only when there are two or more mapped colors. With one color, or
        // none, gradientColors is null.
        val gradientColors = restModel.gradientBackground
            ?.mapAll { it?.toThemedHexColor() }
            ?.takeIf { it.size > 1 }
            ?.let(::GradientColors)

        // Example: one gradient color and no backgroundColor gives null here. A valid gradient
        // together with a backgroundColor passes both along, as colors and as color.
        if (gradientColors == null && restModel.backgroundColor == null) return null

        return ContentSectionBanner(
            id = restModel.id ?: return null,
            title = restModel.title?.toProgressiveText() ?: return null,
            description = restModel.description?.toProgressiveText(),
            action = restModel.action?.toAction(),
            image = restModel.image?.toThemedUrlImage(),
            colors = gradientColors,
            color = restModel.backgroundColor?.toThemedHexColor(),
            tracking = restModel.campaignTracking?.toCampaignTracking(),
        )
    }
}
