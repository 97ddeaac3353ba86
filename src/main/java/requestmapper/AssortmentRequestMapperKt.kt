/*
 * Maps assortments to an update request with one key/value entry each, and JvmName fixes the Java
 * facade class name.
 */
@file:JvmName("AssortmentRequestMapperKt")

package requestmapper

import vallarel.sdk.data.rest.request.UpdateAssortmentRequest
import vallarel.sdk.data.rest.request.UpdateAssortmentsRequest
import vallarel.sdk.domain.entities.assortment.Assortment

fun List<Assortment>?.toUpdateAssortmentsRequest(): UpdateAssortmentsRequest {
    // Null and empty input both return a default-constructed request.
    if (this.isNullOrEmpty()) {
        return UpdateAssortmentsRequest()
    }

    val assortments = this.map { assortment ->
        UpdateAssortmentRequest(key = assortment.key, value = assortment.value)
    }

    return UpdateAssortmentsRequest(assortments = assortments.toMutableList())
}
