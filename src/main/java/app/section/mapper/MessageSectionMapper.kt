/*
 * Builds a message section only when the id is present and at least one raw item converts to a
 * message; otherwise it returns null.
 */
package app.section.mapper

import app.mapping.toMessage
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMessage

internal object MessageSectionMapper : ContentSectionMapper {
    /**
     * The Elvis returns inside the argument list leave map with null before the constructor is
     * called.
     */
    override fun map(restModel: RestContentSection): ContentSection? = ContentSectionMessage(
        id = restModel.id ?: return null,
        items = restModel.items?.mapNotNull { it?.toMessage() }?.takeIf { it.isNotEmpty() } ?: return null,
    )
}
