package app.rest

import vallarel.sdk.data.rest.request.ApiDefinedRequestBody

/**
 * Creates a request body from a nullable [HashMap] of key-value pairs or returns the default body.
 *
 * @receiver A nullable [HashMap] containing the request body parameters.
 * @return An [ApiDefinedRequestBody] instance containing the provided map entries, or the default body if the receiver is null.
 */
fun HashMap<String, Any>?.toRequestBody(): ApiDefinedRequestBody {
    // A null map returns the single shared default body, not a fresh empty one.
    return if (this != null) ApiDefinedRequestBody(HashMap<String, Any?>(this)) else DefaultRequestBodyHolder.body
}
