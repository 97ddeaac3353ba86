/*
 * Response body holding one optional cart overview, read from the cart_overview JSON field and
 * null when that field is absent.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestCartOverview

@JsonObject
class ResponseCartOverview(
    @JsonField(name = ["cart_overview"])
    var cartOverview: RestCartOverview? = null,
) : Response()
