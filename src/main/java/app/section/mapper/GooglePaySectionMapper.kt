package app.section.mapper

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.serializePaymentMethods
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionGooglePayButton

/**
 * Maps the Google Pay button; the allowed payment methods are handed to the button as their JSON
 * text. A section without id, action or payment methods maps to null.
 */
internal object GooglePaySectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? =
        ContentSectionGooglePayButton(
            id = restModel.id ?: return null,
            action = restModel.action?.toAction() ?: return null,
            container = restModel.container?.toThemedContainer(),
            allowedPaymentMethods = restModel.allowedPaymentMethods
                ?.serializePaymentMethods().orNullIfBlank() ?: return null
        )
}
