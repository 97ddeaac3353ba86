package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The "message" key is parsed into Response's own message.
 */
@JsonObject
class ResponseDeleteAccount : Response()
