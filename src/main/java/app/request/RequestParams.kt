/*
 * Holds a plain request type whose builder can ask for similar meta, plus two top-level helpers
 * that reshape parameter maps. One nests every key under sku_context; the other turns list values
 * into repeated key[] entries.
 */
package app.request

/**
 * Parameters for a request.
 */
class RequestParams : BaseRequest() {
    class RequestParamsBuilder : BaseBuilder<RequestParams, RequestParamsBuilder>(RequestParams::class.java) {
        fun withSimilarMeta(): RequestParamsBuilder {
            // A fresh map is passed, so asking for similar meta replaces any extra params set
            // before.
            val extraParams = HashMap<String, String>()
            extraParams["include_meta[]"] = "similar"
            mInstance.setExtraParams(extraParams)
            return this
        }
    }
}

/**
 * For example, {"color": "red"} becomes {"sku_context[color]": "red"}; null values are kept as
 * they are.
 */
fun withSkuContext(parameters: Map<String, Any?>): MutableMap<String, Any?> {
	return parameters.map { (key, value) ->
		"sku_context[$key]" to value
	}.toMap().toMutableMap()
}

// Each non-empty list becomes a single "key[]" entry joined as "first&key[]=second&key[]=..."; empty lists are left out
fun flattenArrayParams(parameters: Map<String, Any>): Map<String, Any> {
	return buildMap<String, Any> {
		parameters.forEach { (key, value) ->
			if (value is List<*>) {
				if (value.isNotEmpty()) {
					// For example, {"ids": [1, 2, 3]} gives "ids[]" mapped to "1&ids[]=2&ids[]=3".
					this["$key[]"] = value.mapIndexed { index, item ->
						if (index == 0) item else "$key[]=$item"
					}.joinToString("&")
				}
			} else {
				this[key] = value
			}
		}
	}
}
