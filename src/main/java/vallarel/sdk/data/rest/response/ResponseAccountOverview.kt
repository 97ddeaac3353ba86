/*
 * Response whose payload sits under the "account_overview" key; the field stays null when the key
 * is absent.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestAccountOverview

@JsonObject
class ResponseAccountOverview : Response() {
    @JsonField(name = arrayOf("account_overview"))
    var accountOverview: RestAccountOverview? = null
}
