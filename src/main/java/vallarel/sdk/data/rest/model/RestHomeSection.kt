/*
 * Holds one home-page section as read from JSON and turns it into a domain HomeSection. The
 * conversion returns null for any section that cannot be shown: one with no id, an unknown type or
 * no usable items.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.home.HomeSection
import vallarel.sdk.domain.entities.home.HomeSectionType
import java.util.Locale

@JsonObject
class RestHomeSection(
    @field:JsonField(name = [ "id" ])
    var sectionId: String? = null,

    @field:JsonField(name = [ "type" ])
    var sectionType: String? = null,

    @field:JsonField(name = [ "title" ])
    var sectionTitle: String? = null,

    @field:JsonField(name = [ "action" ])
    var sectionAction: RestRouteAction? = null,

    @field:JsonField(name = [ "items" ])
    var sectionItems: List<RestHomeSectionItem?>? = null
) {

    private fun parseSectionType(): HomeSectionType? {
        // Matching ignores case under the root locale, so "SKUS" and "Skus" both give SKUS. A
        // missing or unlisted value gives null.
        val type = sectionType?.lowercase(Locale.ROOT)
        return when (type) {
            "orders" -> HomeSectionType.ORDERS
            "skus" -> HomeSectionType.SKUS
            "promos_wide" -> HomeSectionType.WIDE_PROMOS
            "blocks_with_items_narrow" -> HomeSectionType.BLOCKS_WITH_ITEMS
            "blocks_wide" -> HomeSectionType.WIDE_BLOCKS
            else -> null
        }
    }

    fun toHomeSection(): HomeSection? {
        // A missing id, or a blank one such as "  ", drops the whole section.
        val id = sectionId?.takeUnless { it.isBlank() } ?: return null

        val type = parseSectionType() ?: return null
        // Items that fail to convert for this type are filtered out, and a null list becomes
        // empty.
        val items = sectionItems?.mapNotNull { it?.toSectionItem(type) } ?: emptyList()

        // If, for example, three items all convert to null, the section itself is dropped.
        if (items.isEmpty())
            return null

        return HomeSection(
            id = id,
            type = type,
            items = items,
            title = sectionTitle ?: "",
            action = sectionAction?.toRouteAction(),
            categoriesText = sectionAction?.categoriesText() ?: ""
        )
    }
}
