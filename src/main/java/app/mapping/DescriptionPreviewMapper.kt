/*
 * Maps a REST section item to a DescriptionPreview, which needs a title from the label field and a
 * body from the subtitle text. Without either, or without attributes, it returns null, while the
 * subtitle and image stay optional.
 */
package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.DescriptionPreview

fun RestContentSectionItem.toDescriptionPreview(): DescriptionPreview? = DescriptionPreview(
    title = attributes?.label?.toProgressiveText() ?: return null,
    subTitle = attributes?.title?.toProgressiveText(),
    body = attributes?.subtitleText?.toProgressiveText() ?: return null,
    image = UrlImage.create(attributes?.imageUrl)
)

/**
 * Object form of [toDescriptionPreview] for the section mappers that call it by name.
 */
object DescriptionPreviewMapper {
    fun toDescriptionPreview(item: RestContentSectionItem): DescriptionPreview? = item.toDescriptionPreview()
}
