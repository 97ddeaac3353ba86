/*
 * Holds the order summary data parsed from JSON and converts it into the domain
 * OrderSummarySection when a title, an image and at least one value are present.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.marketplace.OrderSummarySection
import vallarel.sdk.domain.entities.media.UrlImage
import app.domain.util.orNullIfBlank

@JsonObject
class RestOrderSummaryInfoSection {

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["values"])
    var values: List<String>? = null


    @JsonField(name = ["action"])
    var action: RestAction? = null

    fun toOrderSummarySection(): OrderSummarySection? {
        val title = title.orNullIfBlank() ?: return null
        val image = UrlImage.factory.create(imageUrl) ?: return null
        // Entries that orNullIfBlank drops are removed first; if the list is null or nothing
        // survives, the result is null, and the title passes on as its value.
        val values = values
            ?.mapNotNull { it.orNullIfBlank() }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        return OrderSummarySection(title.value, image, values)
    }

}
