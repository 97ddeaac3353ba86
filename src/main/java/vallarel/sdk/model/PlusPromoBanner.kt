/*
 * Promo banner model whose text, link text and link URL each default to "" and map to snake_case
 * JSON keys through its generated mapper.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PlusPromoBanner : RootObject() {
    @JsonField(name = ["text"])
    var text: String = ""

    @JsonField(name = ["link_text"])
    var linkText: String = ""

    @JsonField(name = ["link_url"])
    var linkUrl: String = ""
}
