/*
 * Holds one parsed details row and converts it to the domain AdditionalServicesDetailsItem. The
 * conversion needs both an image URL and text that are not blank.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.marketplace.AdditionalServicesDetailsItem
import vallarel.sdk.domain.entities.media.UrlImage
import utils.nonBlankOrNull

@JsonObject
class RestAdditionalServicesDetailsItem(
    @JsonField(name = ["image_url"])
    var imageUrl: String? = null,
    @JsonField(name = ["text"])
    var text: String? = null
) : RootObject() {

    /**
     * Either value being null or blank makes return null leave the function. For example, an image
     * URL of "   " gives null even when the text is present.
     */
    fun toAdditionalServicesDetailsItem(): AdditionalServicesDetailsItem? = AdditionalServicesDetailsItem(
        image = imageUrl?.nonBlankOrNull()?.run {
            UrlImage(url = this)
        } ?: return null,
        content = text?.nonBlankOrNull() ?: return null
    )
}
