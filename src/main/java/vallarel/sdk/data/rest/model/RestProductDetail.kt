/*
 * Carries a product detail's icon and text as parsed from JSON and maps them to the domain
 * ProductDetail.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.product.ProductDetail

@JsonObject
class RestProductDetail(@JsonField(name = ["icon"]) var icon: RestIcon? = null,
                        @JsonField(name = ["text"]) var text: RestText? = null) {

    fun toProductDetail(): ProductDetail? {
        val image: ThemedUrlImage? = icon?.toThemedUrlImage()
        val value: ProgressiveText? = text?.toProgressiveText()

        // Both parts are required: an icon with no text, or text whose conversion gives null,
        // returns null.
        return if(image != null && value != null) { ProductDetail(image, value) } else { null }
    }
}
