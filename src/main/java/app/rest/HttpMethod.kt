package app.rest

/**
 * Enumeration representing supported HTTP methods.
 *
 * @property value The string value corresponding to the HTTP method.
 */
enum class HttpMethod(private val value: String) {
    GET("get"),
    POST("post"),
    DELETE("delete"),
    PUT("put"),
    PATCH("patch");

    /**
     * Companion object that holds a map of lowercase HTTP method values
     * for case-insensitive lookup.
     *
     * @property valueMap Map built once from [entries]; maps lowercase
     * HTTP method strings to their corresponding [HttpMethod] instances.
     */
    companion object Lookup {
        /**
         * Keys are lowercased, so fromValue must lowercase its input too. With five constants, the
         * map holds five entries.
         */
        private val valueMap: Map<String, HttpMethod> = entries.associateBy { it.value.lowercase() }

            /**
            * Returns an [HttpMethod] corresponding to the given HTTP method [value].
            *
            * This function performs a case-insensitive lookup of the provided [value]
            * within [valueMap], which contains all predefined HTTP method representations.
            *
            * For example, `"get"`, `"GET"`, or `"Get"` will all map to [HttpMethod.GET].
            *
            * @param value The HTTP method as a string. Values are matched in a case-insensitive manner.
            * @return The corresponding [HttpMethod] if the value is recognized; `null` if the [value] is null, empty or not recognized.
            */
            fun fromValue(value: String?): HttpMethod? {
                // Null or empty input returns null without a lookup. A verb not listed here, such
                // as "head", also returns null.
                return if (!value.isNullOrEmpty()) valueMap[value.lowercase()] else null
            }
    }
}
