/*
 * Response model carrying two optional lists, groups and specifications, which its LoganSquare
 * mapper reads and writes alongside the base Response fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.SkuSpecification
import vallarel.sdk.data.rest.model.SkuSpecificationGroup

@JsonObject
class ResponseObraLix : Response() {

    @JsonField(name = ["groups"])
    var groups: List<SkuSpecificationGroup>? = null

    @JsonField(name = ["specifications"])
    var specifications: List<SkuSpecification>? = null
}
