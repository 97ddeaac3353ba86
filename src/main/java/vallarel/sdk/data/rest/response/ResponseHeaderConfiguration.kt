/*
 * Holds the header layout fields of a response and turns them into the domain HeaderConfiguration.
 * Only topBar and searchCategoryId are required for that. The sticky bar, sections and background
 * color are optional in the mapping.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestTopBarType
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.config.HeaderConfiguration

@JsonObject
internal class ResponseHeaderConfiguration : Response() {

    @JsonField(name = ["top_bar"])
    var topBar: RestTopBarType? = null

    @JsonField(name = ["sticky_top_bar"])
    var stickyTopBar: RestTopBarType? = null

    /**
     * Null becomes an empty section list in the domain object. Null entries, and entries whose
     * headerSection returns null, are dropped.
     */
    @JsonField(name = ["sections"])
    var sections: List<RestContentSection>? = null

    /**
     * Its light and dark strings go to ThemedHexColor.fromHexStrings, and when the color is absent
     * both arrive as null.
     */
    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null

    @JsonField(name = ["search_category_id"])
    var searchCategoryId: Long? = null

    // Null unless both the top bar type and the search category id are present.
    fun toHeaderConfiguration(): HeaderConfiguration? = topBar?.toTopBarType()?.let { topBar ->
        searchCategoryId?.let { searchCategoryId ->
            HeaderConfiguration(
                normal = topBar,
                sticky = stickyTopBar?.toTopBarType(),
                sections = sections?.mapNotNull { it?.headerSection() } ?: emptyList(),
                backgroundColor = ThemedHexColor.fromHexStrings(
                    backgroundColor?.light,
                    backgroundColor?.dark
                ),
                searchCategoryId = searchCategoryId
            )
        }
    }
}
