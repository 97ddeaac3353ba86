package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Response that contains the message of an order cancellation
 */
@JsonObject
class ResponseEcommerceCancelOrder : Response()
