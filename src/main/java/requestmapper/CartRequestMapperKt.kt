/*
 * Turns an add-to-cart request into the REST request shapes: a serialized assortments map, a SKU
 * bundle and additional-service selections. Each function reads the request through its getters
 * and builds new objects, so no function depends on another or on call order.
 */
package requestmapper

import app.request.AddToCartRequest
import com.bluelinelabs.logansquare.internal.objectmappers.ObjectMapper
import vallarel.sdk.data.rest.request.AdditionalServiceRequest
import vallarel.sdk.data.rest.request.AdditionalServicesRequest
import vallarel.sdk.data.rest.request.SkuBundleAddToCartRequest
import vallarel.sdk.data.rest.request.SkuBundleItemAddToCart

/**
 * Skips empty groups and turns each remaining group into a key-to-value map, where a repeated key
 * keeps its last value.
 */
private fun AddToCartRequest.buildAssortmentGroups(): List<Map<String, String>> {
    val nonEmptyAssortments = getAssortments().orEmpty().map { it.value }.filter { it.isNotEmpty() }
    return nonEmptyAssortments.map {
        it.map { item -> item.key to item.value }.toMap()
    }
}

fun AddToCartRequest.toAssortmentsRequestMap(): Map<String, Any> {
    val mapper = ObjectMapper()
    val assortmentsMap = mutableMapOf<String, Any>("assortments" to buildAssortmentGroups())
    //tics params : Add one entry to the map.
    getTicsParams()?.let {
        assortmentsMap[it.first] = it.second
    }
    // Serializing and then parsing with LoganSquare returns plain parsed JSON values instead of
    // the original objects.
    val obj = mapper.serialize(assortmentsMap.toMap())
    return mapper.parseMap(obj)
}

fun AddToCartRequest.toSkuBundleAddToCartRequest(): SkuBundleAddToCartRequest? {
    val cartParams =
        getParams()?.items?.map { SkuBundleItemAddToCart(it.baseObjectId, it.productId, it.source) }
    val directParams = getMultiParams()
        ?.skus?.map { multiSku ->
            SkuBundleItemAddToCart(
                id = multiSku.skuId,
                quantity = multiSku.quantity,
                skuContext = multiSku.skuContext?.let { HashMap<String, Any?>(it) }
            )
        }
    // When getParams() is non-null, multi-params are ignored, even if its items are null, which
    // makes the result null.
    val bundleItems = if (getParams() != null) cartParams else directParams
    return bundleItems?.let { items -> SkuBundleAddToCartRequest(items) }
}

fun AddToCartRequest.toAdditionalServicesRequest(): AdditionalServicesRequest {
    val statusesSnapshot = getStatuses()
    val additionalServicesRequest = AdditionalServicesRequest()

    // Each status key becomes one service whose selected value comes from the single snapshot, and
    // a null map adds nothing.
    statusesSnapshot?.keys?.forEach {
        val additionalService = AdditionalServiceRequest().apply {
            serviceId = it
            selected = statusesSnapshot[it]
        }
        additionalServicesRequest.additionalServices.add(additionalService)
    }

    return additionalServicesRequest
}
