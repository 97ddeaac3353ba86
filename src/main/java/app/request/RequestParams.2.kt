package app.request

/**
 * Parameters for a request.
 */
class RequestParams : BaseRequest() {
    class RequestParamsBuilder : BaseBuilder<RequestParams, RequestParamsBuilder>(RequestParams::class.java) {
        fun withSimilarMeta(): RequestParamsBuilder {
            val extraParams = HashMap<String, String>()
            extraParams["include_meta[]"] = "similar"
            // Passes a one-entry map that requests the similar meta block.
            mInstance.setExtraParams(extraParams)
            return this
        }
    }
}
