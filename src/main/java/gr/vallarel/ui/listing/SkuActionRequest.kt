package gr.vallarel.ui.listing

import vallarel.sdk.data.rest.model.RestSkuContextId

/**
 * It wraps the params of an action related to a sku item on the Ui
 *
 * @param skuId the id of the sku related to the action
 * @param type the type of action requested
 * @param skuContextId optional sku context id
 */
class SkuActionRequest(
    val skuId: Long,
    val type: SkuActionType,
    private val skuContextId: RestSkuContextId? = null
)
