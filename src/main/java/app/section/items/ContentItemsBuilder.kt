package app.section.items

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem

/**
 * Builds a section's domain items from its REST items. Null REST items and items that do not
 * convert are skipped; a section without items, or with none left, gives null so it is dropped.
 */
object ContentItemsBuilder {

    fun <T : Any> build(content: RestContentSection, mapItem: (RestContentSectionItem) -> T?): List<T>? =
        content.items?.filterNotNull()?.mapNotNull(mapItem)?.ifEmpty { null }

    fun <T : Any> buildItems(content: RestContentSection, mapItem: (RestContentSectionItem) -> T?): List<T>? =
        build(content, mapItem)

    fun <T : Any> createContentSectionItems(
        content: RestContentSection,
        mapItem: RestContentSectionItem.() -> T?
    ): List<T>? = build(content) { it.mapItem() }
}

/** [ContentItemsBuilder.createContentSectionItems] as a plain function. */
fun <T : Any> createContentSectionItems(
    restModel: RestContentSection,
    mapItem: RestContentSectionItem.() -> T?
): List<T>? = ContentItemsBuilder.createContentSectionItems(restModel, mapItem)

/** [ContentItemsBuilder.createContentSectionItems] on the section itself. */
fun <T : Any> RestContentSection.createContentSectionItems(
    mapItem: RestContentSectionItem.() -> T?
): List<T>? = ContentItemsBuilder.createContentSectionItems(this, mapItem)
