package dynamicheader

import groceries.header.domain.DynamicHeaderParam
import groceries.header.domain.DynamicHeaderParamFactory
import groceries.header.domain.DynamicHeaderType
import gr.vallarel.ui.search.presentation.SearchBarConfig
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * Input parameters for the [DynamicHeader].
 */
data class DynamicHeaderParams(
    val screenType: DynamicHeaderType,
    val searchBarConfig: SearchBarConfig?,
    val screenParams: List<DynamicHeaderParam>,
    val skuContext: SkuContext?,
    val filtersSnapshot: FiltersSnapshot?,
) {
    companion object {
        /**
         * Creates an instance of [DynamicHeaderParams] using a builder pattern.
         *
         * @param screenType The type of screen for which the header parameters are being defined.
         * @param builderAction A lambda function to configure the [Builder].
         * @return A configured [DynamicHeaderParams] instance.
         */
        fun create(
            screenType: DynamicHeaderType,
            builderAction: Builder.() -> Unit,
        ): DynamicHeaderParams {
            // The builder lambda runs before build, so every property it sets is seen by build.
            return Builder(screenType).apply(builderAction).build()
        }
    }

    /**
     * A builder for constructing [DynamicHeaderParams] instances.
     */
    class Builder(private val screenType: DynamicHeaderType) {
        /**
         * Null properties are left out of the screen params entirely rather than sent as empty
         * values.
         */
        var categoryId: Long? = null
        var shopId: Long? = null
        var productId: Long? = null
        var query: String? = null
        /**
         * Replaced on each putExtra, so assigning this after putExtra calls discards the earlier
         * extras.
         */
        var extras: Map<String, Any> = emptyMap()
        var skuContext: SkuContext? = null
        var filtersSnapshot: FiltersSnapshot? = null
        var searchBarConfig: SearchBarConfig? = null

        /**
         * Adds an extra key-value pair to the header parameters.
         *
         * @param key The key for the extra parameter.
         * @param value The value for the extra parameter.
         */
        fun putExtra(key: String, value: Any) {
            // Kotlin map plus gives a new map where a repeated key takes the later value, so the
            // last putExtra for a key wins.
            extras = extras + (key to value)
        }

        /**
         * Builds and constructs the [DynamicHeaderParams] object from the current builder state.
         *
         * @return A configured [DynamicHeaderParams] instance.
         */
        fun build(): DynamicHeaderParams {
            val params = buildParams()
            return DynamicHeaderParams(
                screenType = screenType,
                screenParams = params,
                skuContext = skuContext,
                filtersSnapshot = filtersSnapshot,
                searchBarConfig = searchBarConfig,
            )
        }

        /**
         * Fixed keys come first in the order id, q, shop_id, product_id, then extras in map
         * iteration order.
         */
        private fun buildParams(): List<DynamicHeaderParam> {
            return buildList {
                // A -1 category id is not null, so it is still added as "id".
                categoryId?.let { add(DynamicHeaderParamFactory.of("id", it)) }
                query?.let { add(DynamicHeaderParamFactory.of("q", it)) }
                shopId?.let { add(DynamicHeaderParamFactory.of("shop_id", it)) }
                productId?.let { add(DynamicHeaderParamFactory.of("product_id", it)) }
                // Extras can repeat a fixed key such as "id"; both entries are then kept in the
                // list.
                addAll(extras.mapToParams())
            }
        }

        private fun Map<String, Any>.mapToParams(): List<DynamicHeaderParam> {
            return entries.map { (key, value) ->
                DynamicHeaderParamFactory.of(key, value)
            }
        }
    }
}
