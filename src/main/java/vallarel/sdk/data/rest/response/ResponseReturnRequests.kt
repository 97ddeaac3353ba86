package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.ReturnRequest

/**
 * Response carrying a list of return requests, empty when the JSON has none.
 */
@JsonObject
class ResponseReturnRequests : Response() {
  @JsonField(name = ["return_requests"])
  var returnRequests: List<ReturnRequest> = emptyList()
}
