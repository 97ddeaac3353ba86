/*
 * Holds the top box of a product box as parsed from JSON and turns it into the domain
 * ProductBoxTitleBox.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.ListMapper
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.product.ProductBoxTitleBox

@JsonObject
class RestProductBoxTopBox(
    @JsonField(name = ["title"])
    var title: RestText? = null,
    @JsonField(name = ["badges"])
    var badges: List<RestBadge>? = null
) {
    private companion object {
        private fun toThemedBadge(from: RestBadge?): ThemedBadge? {
            return from?.toThemedBadge()
        }
    }

    fun toProductBoxTitleBox(): ProductBoxTitleBox? {

        var titleMapped: ProgressiveText? = null
        var badgesMapped = emptyList<ThemedBadge>()

        title?.let { titleMapped = it.toProgressiveText() }
        badges?.let { badgesMapped = ListMapper.mapList(it, ::toThemedBadge) }

        // With no mapped title and no mapped badges the result is null. For example, a null title
        // with badges [] returns null, while a mapped title alone still builds a box with an empty
        // badge list.
        if (titleMapped == null && badgesMapped.isEmpty()) {
            return null
        }

        return ProductBoxTitleBox(titleMapped, badgesMapped)
    }
}
