/*
 * Holds the inputs of an add-to-cart call and turns the ones that are set into a request parameter
 * map. Instances are filled through AddToCartRequestBuilder and plain setters. The builder's init
 * seeds empty assortment, cart item and status collections. buildParams starts from the base class
 * map and adds each field only when it differs from its unset value. The params objects, statuses,
 * assortments, subscription and bundle promo params are not written by buildParams and are read
 * back through getters. Equality and hashing use only quantity, coupon code, proposal id and the
 * base class state.
 */
package app.request

import android.text.TextUtils
import java.util.Objects
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.cart.PlusSubscription
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AddToCartParams
import vallarel.sdk.domain.entities.sku.MultiAddToCartParams
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusBundlePromoParams

class AddToCartRequest : BaseRequest() {
    private var params: AddToCartParams? = null
    private var multiParams: MultiAddToCartParams? = null
    private var statuses: Map<Long, Boolean>? = null
    private var assortments: MutableMap<String, List<Assortment>>? = null
    /**
     * 0 means unset, and putQuantity sends only positive values, so a negative quantity is dropped
     * as well.
     */
    private var quantity = 0
    private var size: Size? = null
    /**
     * Sent only when non-null and greater than zero.
     */
    private var shopId: Long? = null
    /**
     * -1 marks an unset product id, and setProductId refuses to store it.
     */
    private var productId = -1L
    /**
     * Starts empty, which putOfferingType treats as unset. The non-null assertion there relies on
     * setOfferingType accepting only non-null strings.
     */
    private var offeringType: String? = ""
    private fun putQuantity(input: MutableMap<String, Any?>) {
        if (quantity > 0) {
            input.put("quantity", quantity)
        }
    }

    private fun putSize(input: MutableMap<String, Any?>) {
        if (size == null) {
            return
        }
        // Sends the size's id, not the Size object itself.
        input.put("size", size!!.id)
    }

    private var couponCode: String? = null
    private fun putCouponCode(input: MutableMap<String, Any?>) {
        // TextUtils.isEmpty treats both null and "" as absent, so an empty coupon code is never
        // sent.
        if (!TextUtils.isEmpty(couponCode)) {
            input.put("coupon_code", couponCode)
        }
    }

    /**
     * -1 is the unset value. Any other number, including 0 or a negative one, is sent as
     * proposal_id.
     */
    private var proposalId = -1L
    private fun putProposalId(input: MutableMap<String, Any?>) {
        if (proposalId != -1L) {
            input.put("proposal_id", proposalId)
        }
    }

    private var source: String? = null
    private fun putSource(input: MutableMap<String, Any?>) {
        // Unlike the coupon code, an empty source string is still sent; only null is skipped.
        if (source == null) {
            return
        }
        input.put("source", source)
    }

    /**
     * Written only by the builder's withCampaign, which ignores empty strings. buildParams sends
     * it under the key "from".
     */
    private var campaign: String? = null
    /**
     * Three states: null sends nothing, while true and false are both sent.
     */
    private var express: Boolean? = null
    /**
     * Same -1 unset convention as proposalId, sent as line_item_id.
     */
    private var lineItemId = -1L
    private fun putLineItemId(input: MutableMap<String, Any?>) {
        if (lineItemId != -1L) {
            input.put("line_item_id", lineItemId)
        }
    }

    private fun putShopId(params: MutableMap<String, Any?>) {
        if (shopId != null && shopId!! > 0) {
            params.put("shop_id", this.shopId)
        }
    }

    private fun putProductId(params: MutableMap<String, Any?>) {
        if (productId != -1L) {
            params.put("product_id", productId)
        }
    }

    private fun putOfferingType(params: MutableMap<String, Any?>) {
        if (offeringType!!.isEmpty()) {
            return
        }
        params.put("offering_type", offeringType)
    }

    private fun putExpress(params: MutableMap<String, Any?>) {
        if (express == null) {
            return
        }
        params.put("express", express)
    }

    fun getBundlePromoParams(): PlusBundlePromoParams? {
        return bundlePromoParams
    }

    private var bundlePromoParams: PlusBundlePromoParams? = null
    private var cartItemIds: List<Long?>? = null
    /**
     * A single pair: its first element becomes a map key and its second the value.
     */
    private var ticsParams: Pair<String, String>? = null
    private fun putTicsParams(input: MutableMap<String, Any?>) {
        if (ticsParams == null) {
            return
        }
        // Puts run in buildParams order, so this pair overwrites any earlier entry with the same
        // key, such as "quantity". It is itself overwritten by shop_id or from if the keys match.
        input.put(ticsParams!!.first, ticsParams!!.second)
    }

    private var subscription: PlusSubscription? = null
    /**
     * Two requests that differ only in size, product id or shop id still compare equal, because
     * only quantity, coupon code, proposal id and the base class's equality are checked.
     */
    override fun equals(`object`: Any?): Boolean {
        if (`object` == null) {
            return false
        }
        // A non-AddToCartRequest argument returns false here.
        val that = `object` as? AddToCartRequest ?: return false
        return (
            quantity == that!!.quantity &&
                couponCode == that.couponCode &&
                proposalId == that.proposalId &&
                super.equals(`object`)
            )
    }

    public override fun buildParams(): MutableMap<String, Any?> {
        // Base class keys stay in the map unless a later put uses the same key. Example: with
        // quantity 2, an empty coupon code and every other field unset, only "quantity" -> 2 is
        // added.
        val params: MutableMap<String, Any?> = super.buildParams()
        putQuantity(params)
        putSize(params)
        putCouponCode(params)
        putProposalId(params)
        putSource(params)
        putLineItemId(params)
        putProductId(params)
        putOfferingType(params)
        putExpress(params)
        putTicsParams(params)
        putShopId(params)
        if (campaign != null) params.put("from", campaign)
        return params
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, so requests that are equal here also hash
        // alike, given consistent base class methods.
        return Objects.hash(quantity, couponCode, proposalId, super.hashCode())
    }

    fun getStatuses(): Map<Long, Boolean>? {
        return statuses
    }

    fun getAssortments(): MutableMap<String, List<Assortment>>? {
        return assortments
    }

    fun getLineItemId(): Long {
        return lineItemId
    }

    fun getSubscription(): PlusSubscription? {
        return subscription
    }

    fun getMultiParams(): MultiAddToCartParams? {
        return multiParams
    }

    fun getOnlyOneListOfAssortments(): List<Assortment>? {
        // Reads the entry that withOnlyOneListOfAssortments stores under its fixed key. Returns
        // null when there is no map or no such entry.
        return if (assortments == null) null else assortments!!["only_one_list_of_assortments"]
    }

    fun getTicsParams(): Pair<String, String>? {
        return ticsParams
    }

    fun setParams(params: AddToCartParams?) {
        this.params = params
    }

    fun setStatuses(statuses: Map<Long, Boolean>?) {
        this.statuses = statuses
    }

    fun setCouponCode(couponCode: String?) {
        this.couponCode = couponCode
    }

    fun setExpress(isExpressOffering: Boolean?) {
        express = isExpressOffering
    }

    fun setLineItemId(lineItemId: Long) {
        this.lineItemId = lineItemId
    }

    fun setMultiParams(multiParams: MultiAddToCartParams?) {
        this.multiParams = multiParams
    }

    fun setOfferingType(offeringType: String) {
        this.offeringType = offeringType
    }

    // -1 is the "not set" value and leaves the current product id untouched
    fun setProductId(productId: Long) {
        if (productId == -1L) {
            return
        }
        this.productId = productId
    }

    fun setBundlePromoParams(bundlePromoParams: PlusBundlePromoParams?) {
        this.bundlePromoParams = bundlePromoParams
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    fun setShopId(shopId: Long?) {
        this.shopId = shopId
    }

    fun setSize(size: Size?) {
        this.size = size
    }

    fun setCartItemIds(cartItemIds: List<Long?>?) {
        this.cartItemIds = cartItemIds
    }

    class AddToCartRequestBuilder :
        BaseBuilder<AddToCartRequest, AddToCartRequestBuilder>(
            AddToCartRequest::class.java
        ) {
        /**
         * The seeded collections give putAssortments and withStatuses a non-null target. Without
         * them, both calls would quietly do nothing.
         */
        init {
            setAssortments(mInstance, LinkedHashMap())
            mInstance.setCartItemIds(ArrayList())
            mInstance.setStatuses(HashMap())
        }

        fun withOfferingType(offeringType: String): AddToCartRequestBuilder {
            mInstance.setOfferingType(offeringType)
            // withOfferingType passes the string straight to setOfferingType, so an empty string
            // resets the field to unset.
            return self()
        }

        fun withSubscription(subscription: PlusSubscription): AddToCartRequestBuilder {
            setSubscription(mInstance, subscription)
            return self()
        }

        fun withProductId(productId: Long): AddToCartRequestBuilder {
            // Passing -1 cannot reset an earlier product id, because setProductId ignores it.
            mInstance.setProductId(productId)
            return self()
        }

        fun withBundlePromoParams(bundlePromoParams: PlusBundlePromoParams?): AddToCartRequestBuilder {
            mInstance.setBundlePromoParams(bundlePromoParams)
            return self()
        }

        fun withQuantity(quantity: Int): AddToCartRequestBuilder {
            mInstance.setQuantity(quantity)
            return self()
        }

        fun withShopId(shopId: Long?): AddToCartRequestBuilder {
            mInstance.setShopId(shopId)
            return self()
        }

        fun withSize(size: Size?): AddToCartRequestBuilder {
            mInstance.setSize(size)
            return self()
        }

        fun withSkuContext(skuContext: SkuContext?): AddToCartRequestBuilder {
            mInstance.setSkuContext(skuContext)
            return self()
        }

        fun withTicsParams(ticsParams: Pair<String, String>?): AddToCartRequestBuilder {
            setTicsParams(mInstance, ticsParams)
            return self()
        }

        fun withCampaign(campaign: String): AddToCartRequestBuilder {
            // An empty campaign keeps any campaign set before.
            if (campaign.isEmpty()) {
                return self()
            }
            setCampaign(mInstance, campaign)
            return self()
        }

        fun withParams(params: AddToCartParams?): AddToCartRequestBuilder {
            // Only the first non-null params sticks; later calls are ignored, while a null
            // argument leaves the slot open.
            if (mInstance.getParams() == null) {
                mInstance.setParams(params)
            }
            return self()
        }

        fun withStatuses(statuses: Map<Long, Boolean>?): AddToCartRequestBuilder {
            // Statuses are replaced only while the current map is non-null. Passing null once
            // therefore makes every later withStatuses call a no-op.
            if (mInstance.getStatuses() != null) {
                mInstance.setStatuses(statuses)
            }
            return self()
        }

        fun putAssortments(
            description: String,
            assortments: List<Assortment>
        ): AddToCartRequestBuilder {
            // A repeated description replaces the earlier list. The LinkedHashMap seeded in init
            // keeps the insertion order of the descriptions.
            if (getAssortments(mInstance) != null) {
                getAssortments(mInstance)!![description] = assortments
            }
            return self()
        }

        fun withOnlyOneListOfAssortments(assortments: List<Assortment>): AddToCartRequestBuilder {
            // Uses the fixed key that getOnlyOneListOfAssortments reads back.
            return putAssortments("only_one_list_of_assortments", assortments)
        }

        fun withCouponCode(couponCode: String?): AddToCartRequestBuilder {
            mInstance.setCouponCode(couponCode)
            return self()
        }

        fun withExpress(isExpressOffering: Boolean?): AddToCartRequestBuilder {
            mInstance.setExpress(isExpressOffering)
            return self()
        }

        fun withLineItemId(lineItemId: Long): AddToCartRequestBuilder {
            mInstance.setLineItemId(lineItemId)
            return self()
        }

        fun withMultiParams(multiParams: MultiAddToCartParams): AddToCartRequestBuilder {
            // Like withParams, the first multi params set is kept and later ones are ignored.
            if (mInstance.getMultiParams() == null) {
                mInstance.setMultiParams(multiParams)
            }
            return self()
        }
    }

    fun getParams(): AddToCartParams? {
        return params
    }

    companion object {
        /**
         * Reader and writers for fields without public setters. Only the builder calls them.
         */
        private fun getAssortments(request: AddToCartRequest): MutableMap<String, List<Assortment>>? {
            return request.assortments
        }

        private fun setAssortments(
            request: AddToCartRequest,
            assortments: MutableMap<String, List<Assortment>>?
        ) {
            request.assortments = assortments
        }

        private fun setCampaign(
            request: AddToCartRequest,
            campaign: String?
        ) {
            request.campaign = campaign
        }

        private fun setSubscription(
            request: AddToCartRequest,
            subscription: PlusSubscription?
        ) {
            request.subscription = subscription
        }

        private fun setTicsParams(
            request: AddToCartRequest,
            ticsParams: Pair<String, String>?
        ) {
            request.ticsParams = ticsParams
        }
    }
}
