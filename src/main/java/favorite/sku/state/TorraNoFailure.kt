/*
 * TorraNoEvent pairing a SKU id with an ApiException; shopId defaults to null.
 */
package favorite.sku.state

import app.api.ApiException

data class TorraNoFailure(
    val skuId: Long,
    val shopId: Long? = null,
    val error: ApiException,
) : TorraNoEvent {

    val failure: ApiException
        get() = error
}
