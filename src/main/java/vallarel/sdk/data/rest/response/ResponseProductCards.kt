/*
 * Holds the product cards and the sponsored cards block of a response, each null until parsed.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestProductBox
import vallarel.sdk.data.rest.model.RestSponsoredProductCards

/**
 * [Response] subclass that interprets the resulting JSON of product cards.
 */
@JsonObject
class ResponseProductCards : Response() {
    /**
     * Stays null when the key is missing or its value is not an array.
     */
    @JsonField(name = ["product_cards"])
    var productCards: List<RestProductBox>? = null

    /**
     * Omitted from serialized output while null.
     */
    @JsonField(name = ["sponsored_product_cards"])
    var sponsoredProductCards: RestSponsoredProductCards? = null
}
