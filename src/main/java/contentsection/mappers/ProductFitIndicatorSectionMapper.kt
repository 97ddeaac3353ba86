/*
 * Builds a ContentSectionProductFitIndicator from a REST content section. The id, title and step
 * indicator are required, while the border, padding, corner radius, container and suggestion
 * banner are optional.
 */
package contentsection.mappers

import app.section.mapper.ContentSectionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSectionProductFitIndicator

internal object ProductFitIndicatorSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSectionProductFitIndicator? {
        val id = restModel.id ?: return null
        val title = restModel.title?.toProgressiveText() ?: return null
        // If any of the first three values is missing, the mapper returns null before the optional
        // fields are converted. The step indicator goes through its toEntity converter.
        val stepIndicator = restModel.stepIndicator?.toEntity() ?: return null
        val border = restModel.border?.toThemedBorder()
        val paddingConfig = restModel.padding?.toPaddingConfig()
        val cornerRadius = restModel.cornerRadius?.toCornerRadius()
        val container = restModel.container?.toThemedContainer()
        // The converted suggestion banner is passed to the constructor under the name banner.
        val suggestionBanner = restModel.suggestionBanner?.toSuggestionBanner()

        return ContentSectionProductFitIndicator(
            id = id,
            title = title,
            stepIndicator = stepIndicator,
            padding = paddingConfig,
            container = container,
            border = border,
            cornerRadius = cornerRadius,
            banner = suggestionBanner,
        )
    }
}
