/*
 * Turns the API's filter segment into the domain FilterSegment, converting each filter and rich
 * chip through small helpers that map null to null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.ListMapper
import vallarel.sdk.data.rest.model.components.RestGarsaFen
import vallarel.sdk.domain.entities.common.GarsaFen
import vallarel.sdk.domain.entities.filters.segment.FilterSegment
import app.domain.util.orNullIfBlank

@JsonObject
class RestFilterSegment {
    @JsonField(name = ["items"])
    var items: ArrayList<Filter>? = null

    @JsonField(name = ["rich_filter_chips"])
    var richFilterChips: List<RestGarsaFen?>? = null

    @JsonField(name = ["popular"])
    var popular: Boolean? = null

    @JsonField(name = ["title"])
    var title: String? = null

    private fun toFilter(restFilter: Filter?): vallarel.sdk.domain.entities.filters.Filter? =
        restFilter?.toFilter()

    private fun toGarsaFen(restGarsaFen: RestGarsaFen?): GarsaFen? =
        restGarsaFen?.toEntity()

    fun toFilterSegment(): FilterSegment? {
        // Both lists are mapped by ListMapper.mapOrNull through the helpers above.
        val filterSegmentItems = ListMapper.mapOrNull(this.items, ::toFilter)
        val filterSegmentRichFilterChips = ListMapper.mapOrNull(this.richFilterChips, ::toGarsaFen)
        // The segment is built when at least one mapped list is non-null, and a missing popular
        // flag becomes false; otherwise null is returned.
        return if (filterSegmentItems != null || filterSegmentRichFilterChips != null) {
            FilterSegment(
                title = this.title.orNullIfBlank(),
                filters = filterSegmentItems,
                isPopular = this.popular ?: false,
                richFilterChips = filterSegmentRichFilterChips
            )
        } else {
            null
        }
    }
}
