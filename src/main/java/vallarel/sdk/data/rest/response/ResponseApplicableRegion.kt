/*
 * Response exposing a single optional region string from the "region" key, null by default.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ResponseApplicableRegion(@field:JsonField(name = arrayOf("region"))
                               var region: String? = null) : Response()
