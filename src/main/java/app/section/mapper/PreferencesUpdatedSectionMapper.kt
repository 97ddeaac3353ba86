/*
 * Builds the confirmation section from a REST content section, and the whole map call returns null
 * as soon as one required value is absent.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPreferenceSuccess

/**
 * Maps the section shown once the preferences were saved; every field is required.
 */
internal object PreferencesUpdatedSectionMapper : ContentSectionMapper {

    /**
     * The image comes from UrlImage.create on the raw imageUrl, so whenever that factory yields
     * null the section maps to null as well.
     */
    override fun map(restModel: RestContentSection): ContentSection? =
        ContentSectionPreferenceSuccess(
            id = restModel.id ?: return null,
            title = restModel.title?.toProgressiveText() ?: return null,
            description = restModel.description?.toProgressiveText() ?: return null,
            imageUrl = UrlImage.create(restModel.imageUrl) ?: return null,
            action = restModel.action?.toAction() ?: return null
        )
}
