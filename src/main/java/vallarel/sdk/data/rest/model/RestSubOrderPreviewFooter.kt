/*
 * Wraps the footer text list and converts it into the domain SubOrderPreviewFooter.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.ListMapper
import vallarel.sdk.domain.entities.section.SubOrderPreviewFooter
import vallarel.sdk.domain.entities.section.SubOrderPreviewFooterItem

@JsonObject
class RestSubOrderPreviewFooter(
    @JsonField(name = ["texts"])
    var items: List<RestSubOrderPreviewFooterItem>? = null
) {
    /**
     * A null item, or an item whose own conversion gives null, becomes null.
     */
    private fun toDomainItem(item: RestSubOrderPreviewFooterItem?): SubOrderPreviewFooterItem? = item?.toDomain()

    fun toDomain(): SubOrderPreviewFooter? {
        // A null items list gives null. A null result from ListMapper.mapItems also gives null,
        // and no footer is built.
        return items?.let { restFooterItems ->
            ListMapper.mapItems(restFooterItems) {
                toDomainItem(it)
            }?.let {
                SubOrderPreviewFooter(items = it)
            }
        }
    }
}
