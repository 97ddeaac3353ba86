package app.section.items

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.AllContentSectionItems
import vallarel.sdk.domain.entities.section.AsyncContentSectionItems
import vallarel.sdk.domain.entities.section.ContentSectionItems

/**
 * Builds a section's domain items from its REST items. Null REST items and items that do not
 * convert are skipped. A section with items left gets them inline; one without gets the url its
 * items are fetched from later (partialSectionsUpdateUrl); with neither the result is null, so the
 * section is dropped.
 */
object ContentItemsBuilder {

    fun <T : ContentSectionItem> build(
        content: RestContentSection,
        mapItem: (RestContentSectionItem) -> T?
    ): ContentSectionItems<T>? {
        val items = content.items?.filterNotNull()?.mapNotNull(mapItem)
        if (!items.isNullOrEmpty()) return AllContentSectionItems(items)
        return WebUrl.parseOrNull(content.partialSectionsUpdateUrl)?.let { AsyncContentSectionItems(it) }
    }

    fun <T : ContentSectionItem> buildItems(
        content: RestContentSection,
        mapItem: (RestContentSectionItem) -> T?
    ): ContentSectionItems<T>? = build(content, mapItem)

    fun <T : ContentSectionItem> createContentSectionItems(
        restModel: RestContentSection,
        mapper: RestContentSectionItem.() -> T?
    ): ContentSectionItems<T>? = build(restModel) { it.mapper() }
}

/** Top-level form of [ContentItemsBuilder.createContentSectionItems]. */
fun <T : ContentSectionItem> createContentSectionItems(
    restModel: RestContentSection,
    mapper: RestContentSectionItem.() -> T?
): ContentSectionItems<T>? = ContentItemsBuilder.build(restModel) { it.mapper() }

/** Receiver form of [ContentItemsBuilder.createContentSectionItems]. */
@JvmName("createContentSectionItemsOf")
fun <T : ContentSectionItem> RestContentSection.createContentSectionItems(
    mapper: RestContentSectionItem.() -> T?
): ContentSectionItems<T>? = ContentItemsBuilder.build(this) { it.mapper() }
