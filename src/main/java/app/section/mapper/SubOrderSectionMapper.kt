package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.section.ContentSectionSubOrder
import mapping.mapOrNull as mapAll

object SubOrderSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSectionSubOrder? {
        // Requires the id, the preview header and the ctas list. Through mapAll, a cta that is
        // null, or one that is not a GarneBexButton, makes the whole cta list fail and the
        // section null. The preview and the footer may be missing.
        return ContentSectionSubOrder(
            id = restModel.id ?: return null,
            header = restModel.subOrder?.header?.toSubOrderPreviewHeader() ?: return null,
            itemPreviews = restModel.subOrder?.itemPreviews?.toItemsPreview(),
            ctas = restModel.subOrder?.ctas
                ?.mapAll { it.toThemedButton() as? GarneBexButton }
            ?: return null,
            footer = restModel.subOrder?.footer?.toDomain(),
        )
    }
}
