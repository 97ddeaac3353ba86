package app.rest

import okhttp3.ResponseBody
import retrofit2.Call
import vallarel.sdk.VallarelEndpoints
import vallarel.sdk.data.rest.request.AppDefinedRequestBody
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/**
 * Builds the concrete Retrofit [Call] for an [ApiDefinedRequest] using the provided
 * endpoints [api].
 *
 * This extension function inspects [ApiDefinedRequest.httpMethod] and dispatches the request
 * to the matching HTTP verb on the API interface:
 * - GET: passes query parameters and headers
 * - POST: passes query parameters, a request body and headers
 * - PUT, PATCH: pass a request body and headers
 * - DELETE: passes only headers
 *
 * ### Behavior & Notes
 * - For POST/PUT/PATCH requests, the body is selected as:
 *   - [appDefinedBody] when provided, or
 *   - the default body from `ApiDefinedRequest.body.toRequestBody()`.
 * - This function only builds the [Call]; it does not enqueue or execute it.
 *
 * @receiver The API-defined request describing the HTTP method, URL, headers, and body.
 * @param api The Retrofit interface used to create the concrete [Call].
 * @param queryParams Query parameters for GET/POST requests.
 * @param appDefinedBody Optional app-provided request body overriding [ApiDefinedRequest.body].
 *
 * @return An enqueue/executable Retrofit [Call] emitting a [ResponseBody].
 *
 * Example usage:
 * ```
 * val call: Call<ResponseBody> = request.createCall(api, queryParams, body)
 * call.enqueue(callback)
 * ```
 */
fun ApiDefinedRequest.createCall(
    api: VallarelEndpoints,
    queryParams: Map<String, Any>,
    appDefinedBody: AppDefinedRequestBody?
): Call<ResponseBody> {
    // This when has no else, so every HttpMethod constant needs a branch. Adding a verb fails
    // compilation here until it is handled.
    return when (httpMethod) {
        HttpMethod.GET -> api.get(url.value, queryParams, headers)
        // POST is the only verb that sends both query params and a body. appDefinedBody takes
        // precedence, and a null request body becomes the shared default instance.
        HttpMethod.POST -> api.post(
            url.value,
            queryParams,
            appDefinedBody ?: body.toRequestBody(),
            headers
        )

        // DELETE sends headers only; queryParams are ignored, as they are for PUT and PATCH.
        HttpMethod.DELETE -> api.delete(url.value, headers)
        HttpMethod.PUT -> api.put(url.value, appDefinedBody ?: body.toRequestBody(), headers)
        HttpMethod.PATCH -> api.patch(url.value, appDefinedBody ?: body.toRequestBody(), headers)
    }
}
