/*
 * Holds one explanation entry from the REST layer and converts it to a domain item only when both
 * name and description have text.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanationItem

@JsonObject
class RestSkuSpecificationExplanationItem(
    @JsonField(name = ["name"])
    var name: String? = null,
    @JsonField(name = ["description"])
    var description: String? = null,
    @JsonField(name = ["image_url"])
    var imageUrl: String? = null
) : BaseObject() {

    fun toDomain(): SkuSpecificationExplanationItem? {
        return SkuSpecificationExplanationItem(
            name = name?.takeIf { it.isNotBlank() } ?: return null,
            value = description?.takeIf { it.isNotBlank() } ?: return null,
            image = UrlImage.factory.create(imageUrl)
        )
    }
}
