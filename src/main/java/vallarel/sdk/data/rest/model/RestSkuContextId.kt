/*
 * Pairs an id with an optional RestSkuContext, defaulting to 0 and null.
 */
package vallarel.sdk.data.rest.model

data class RestSkuContextId(
    private var id: Long,
    private var restSkuContext: RestSkuContext?,
) : RootObject() {
    constructor() : this(0, null)
}
