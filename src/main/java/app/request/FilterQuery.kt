/*
 * Carries a listing URL, optional price bounds, custom-range params and sheet states for a filter
 * request. The Builder takes the URL in its constructor and sets the rest. convertUseCaseToMap
 * starts from the base map, copies every params entry, then adds price_min and price_max only when
 * they are set. states count for equality and hashing but are never written to the map.
 */
package app.request

import app.filters2.SheetState
import java.util.Locale
import vallarel.sdk.domain.entities.common.WebUrl

class FilterQuery : BaseRequest() {

    lateinit var url: WebUrl
        private set

    val params: MutableMap<String, String> = mutableMapOf()

    private var priceMin: Float? = null
    private var priceMax: Float? = null
    var states: Map<Long, SheetState> = emptyMap()
        private set

    /**
     * Params are put before prices, so a params key named price_min is overwritten when priceMin
     * is set.
     */
    override fun convertUseCaseToMap(): MutableMap<String, Any> {
        val map = super.convertUseCaseToMap()
        return map.putParams().putPrices()
    }

    private fun MutableMap<String, Any>.putParams() = apply {
        if (params.isNotEmpty()) {
            for ((key, value) in params) {
                put(key, value)
            }
        }
    }

    private fun MutableMap<String, Any>.putPrices() = apply {
        // Prices stay Float values in the map, and a null bound is left out instead of being sent
        // as null.
        priceMin?.let { put("price_min", it) }
        priceMax?.let { put("price_max", it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as FilterQuery

        if (url != other.url) return false
        if (priceMin != other.priceMin) return false
        if (priceMax != other.priceMax) return false
        if (params != other.params) return false
        if (states != other.states) return false

        return true
    }

    override fun hashCode(): Int {
        // Reading url throws if it was never set. The Builder's init sets it, so instances made
        // through the Builder have it.
        var result = url.hashCode()
        result = 31 * result + (priceMin?.hashCode() ?: 0)
        result = 31 * result + (priceMax?.hashCode() ?: 0)
        result = 31 * result + params.hashCode()
        result = 31 * result + states.hashCode()
        return result
    }

    class Builder(url: WebUrl) : BaseBuilder<FilterQuery, Builder>(FilterQuery::class.java) {

        init {
            mInstance.url = url
        }

        fun states(states: Map<Long, SheetState>): Builder {
            mInstance.states = states
            return self()
        }

        fun priceMax(price: Float?): Builder {
            mInstance.priceMax = price
            return self()
        }

        fun priceMin(price: Float?): Builder {
            mInstance.priceMin = price
            return self()
        }

        fun putCustomRangeMin(id: Long?, value: String?): Builder {
            if (id != null && value != null) {
                // For example, id 42 gives the key custom_range[42][min]. If id or value is null,
                // params is left unchanged.
                val key = String.format(Locale.US, "custom_range[%s][%s]", id, "min")
                mInstance.params[key] = value
            }
            return self()
        }

        fun putCustomRangeMax(id: Long?, value: String?): Builder {
            if (id != null && value != null) {
                val key = String.format(Locale.US, "custom_range[%s][%s]", id, "max")
                mInstance.params[key] = value
            }
            return self()
        }
    }
}
