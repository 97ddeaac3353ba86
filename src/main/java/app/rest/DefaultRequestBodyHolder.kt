package app.rest

import vallarel.sdk.data.rest.request.ApiDefinedRequestBody

/**
 * Singleton holder for the default [ApiDefinedRequestBody].
 */
object DefaultRequestBodyHolder {
    /**
     * Builds a body with no arguments; used only through the lazy body below.
     */
    private fun createDefaultBody(): ApiDefinedRequestBody {
        return ApiDefinedRequestBody()
    }

    /**
     * The lazily-initialized singleton [ApiDefinedRequestBody] instance.
     *
     * @return A lazily-initialized, thread-safe singleton instance of [ApiDefinedRequestBody].
     */
    val body: ApiDefinedRequestBody by lazy { createDefaultBody() }
}
