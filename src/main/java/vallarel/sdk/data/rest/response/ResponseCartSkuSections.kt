/*
 * Response body holding the cart's SKU sections as a Java-visible field, null when the sections
 * array is absent.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestCartSkuSection

@JsonObject
class ResponseCartSkuSections : Response() {
    @JvmField
    @JsonField(name = ["sections"])
    var sections: List<RestCartSkuSection>? = null
}
