/*
 * Turns intent extras into DynamicHeaderParams for the groceries, SKU or cart screen. fromBundle
 * reads the screen type and hands off to a per-type function, which calls
 * DynamicHeaderParams.create with a lambda that runs a matching apply function on the builder.
 * Missing numeric extras are read as -1 rather than left null. The groceries and cart paths also
 * merge the bundle's listing keywords with the search keyphrase and add the result as builder
 * extras.
 */
package dynamicheader

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.mapper.AppliedKeyphrase
import app.mapper.buildListingKeywords
import groceries.header.domain.DynamicHeaderType
import gr.vallarel.ui.search.presentation.SearchBarConfig
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeyword
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.router.LoopbackUrlParams

/**
 * Maps the [Bundle] extras to typed [DynamicHeaderParams] based on the screen type.
 *
 * @param bundle The intent extras.
 * @param searchBarConfig The configuration for the search bar.
 */
internal fun fromBundle(bundle: Bundle, searchBarConfig: SearchBarConfig?): DynamicHeaderParams {
    // Throws IllegalStateException if the key is absent or holds something other than a
    // DynamicHeaderType.
    val screenType =
        BundleCompat.getSerializable(bundle, "dynamic_header_screen_type", DynamicHeaderType::class.java) ?: error("Missing screen type")

    // Any screen type other than these three throws instead of producing params.
    return when (screenType) {
        DynamicHeaderType.GROCERIES -> bundle.groceriesParams(searchBarConfig)
        DynamicHeaderType.SKU -> bundle.skuParams(searchBarConfig)
        DynamicHeaderType.CART -> bundle.cartParams(searchBarConfig)
        else -> error("Unsupported screen type: $screenType")
    }
}

private fun Bundle.cartParams(searchBarConfig: SearchBarConfig?): DynamicHeaderParams =
    DynamicHeaderParams.create(DynamicHeaderType.CART) {
        applyCartParams(searchBarConfig, this)
    }

private fun Bundle.applyCartParams(
    searchBarConfig: SearchBarConfig?,
    builder: DynamicHeaderParams.Builder,
) {
    builder.categoryId = categoryId()
    // A missing shop_id becomes -1, and that value is still assigned, so the built params carry
    // shop_id -1 and never leave it out.
    builder.shopId = getLong("shop_id", -1L)

    searchBarConfig?.let { builder.searchBarConfig = it }

    // Each keyword pair goes through putExtra, so a later pair with the same key overwrites an
    // earlier one.
    listingKeywords(getString("search_keyphrase")).forEach { (key, value) ->
        builder.putExtra(key, value)
    }
}

private fun Bundle.groceriesParams(searchBarConfig: SearchBarConfig?): DynamicHeaderParams {
    val categoryId = categoryId()
    val keyphrase = getString("search_keyphrase")
    val filtersSnapshot =
        BundleCompat.getParcelable(this, "filters_snapshot", FiltersSnapshot::class.java)
    val urlParams: LoopbackUrlParams? =
        BundleCompat.getParcelable(this, "url_params", LoopbackUrlParams::class.java)
    return DynamicHeaderParams.create(DynamicHeaderType.GROCERIES) {
        applyGroceriesParams(
            categoryId,
            keyphrase,
            filtersSnapshot,
            urlParams,
            searchBarConfig,
            this,
        )
    }
}

private fun Bundle.applyGroceriesParams(
    categoryId: Long,
    keyphrase: String?,
    filtersSnapshot: FiltersSnapshot?,
    urlParams: LoopbackUrlParams?,
    searchBarConfig: SearchBarConfig?,
    builder: DynamicHeaderParams.Builder,
) {
    builder.categoryId = categoryId
    keyphrase?.let { builder.query = it }
    builder.filtersSnapshot = filtersSnapshot
    // This replaces the whole extras map and drops entries whose value is null. It must run before
    // the putExtra calls below, or it would wipe the keyword extras they add.
    urlParams?.params?.let { builder.extras = buildMap { it.forEach { (key, value) -> if (value != null) put(key, value) } } }

    searchBarConfig?.let { builder.searchBarConfig = it }

    // Keyword pairs are layered on top of the URL params, so a keyword key equal to a URL param
    // key replaces that param's value.
    listingKeywords(keyphrase).forEach { (key, value) ->
        builder.putExtra(key, value)
    }
}

private fun Bundle.skuParams(searchBarConfig: SearchBarConfig?): DynamicHeaderParams =
    DynamicHeaderParams.create(DynamicHeaderType.SKU) {
        applySkuParams(searchBarConfig, this)
    }

private fun Bundle.applySkuParams(
    searchBarConfig: SearchBarConfig?,
    builder: DynamicHeaderParams.Builder,
) {
    builder.categoryId = categoryId()

    // The -1 default marks an absent product, so productId stays null and no product_id param is
    // built.
    getLong("selected_product_id", -1).takeIf { it != -1L }
        ?.let { builder.productId = it }

    val skuContext = BundleCompat.getParcelable(this, "sku_context", SkuContext::class.java)
    builder.skuContext = skuContext

    val filtersSnapshot =
        BundleCompat.getParcelable(this, "filters_snapshot", FiltersSnapshot::class.java)
    builder.filtersSnapshot = filtersSnapshot

    searchBarConfig?.let { builder.searchBarConfig = it }
}

private fun Bundle.listingKeywords(keyphrase: String?): List<Pair<String, String>> {
    // A missing list becomes empty, but the keyphrase is still passed on and flagged as applied.
    val list = BundleCompat.getParcelableArrayList(this, "listing_keywords", ListingKeyword::class.java) ?: emptyList()
    // Each resulting term is turned into a plain string pair of its key's value and its value's
    // value.
    return buildListingKeywords(keywords = list, appliedKeyphrase = AppliedKeyphrase(keyphrase, true))
        .terms
        .map { it.key.value to it.value.value }
}

/**
 * Returns -1 when the key is absent. Callers assign this directly, so an id param is always built,
 * even when it is -1.
 */
private fun Bundle.categoryId(): Long = getLong("key_category_id", -1L)
