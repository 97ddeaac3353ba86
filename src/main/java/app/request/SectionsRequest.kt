/*
 * Describes a sections request with an enabled flag, a URL string and optional lists of filter,
 * group, quantity and SKU ids, all set through SectionsRequestBuilder. Each list setter stores
 * exactly what it is given, so passing null sets that list back to unset.
 */
package app.request

import vallarel.sdk.domain.entities.common.WebUrl

class SectionsRequest: BaseRequest() {

    /**
     * Starts false, and the builder can only turn it on through withEnabled.
     */
    var enabled = false
        private set


    var url = ""
        private set

    var filters: List<Long>? = null
        private set

    var groupIds: List<String>? = null
        private set

    var quantityIds: List<Int>? = null
        private set

    var skuIds: List<Long>? = null
        private set

    class SectionsRequestBuilder : BaseBuilder<SectionsRequest, SectionsRequestBuilder>(SectionsRequest::class.java) {

        fun withFilters(filters: List<Long>?): SectionsRequestBuilder {
            mInstance.filters = filters
            return self()
        }

        fun withGroupIds(groupIds: List<String>?): SectionsRequestBuilder {
            mInstance.groupIds = groupIds
            return self()
        }

        fun withEnabled(): SectionsRequestBuilder {
            mInstance.enabled = true
            return self()
        }

        fun withQuantityIds(quantityIds: List<Int>?): SectionsRequestBuilder {
            mInstance.quantityIds = quantityIds
            return self()
        }

        fun withSkuIds(skuIds: List<Long>?): SectionsRequestBuilder {
            mInstance.skuIds = skuIds
            return self()
        }

        fun withUrl(url: WebUrl): SectionsRequestBuilder {
            // Only the WebUrl's value string is kept, and url stays empty if withUrl is never
            // called.
            mInstance.url = url.value
            return self()
        }
    }
}
