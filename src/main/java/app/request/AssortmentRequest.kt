/*
 * Carries a quantity and an assortment list for an assortment request. The builder can set only
 * the quantity, through a private companion writer.
 */
package app.request

import vallarel.sdk.domain.entities.assortment.Assortment

class AssortmentRequest : BaseRequest() {
    /**
     * Stays 0 until withQuantity runs. Any Int, including a negative one, is stored unchecked.
     */
    private var quantity = 0
    private var assortments: List<Assortment> = emptyList()

    fun getAssortments(): List<Assortment> {
        return assortments
    }

    class AssortmentRequestBuilder :
        BaseBuilder<AssortmentRequest, AssortmentRequestBuilder>(
            AssortmentRequest::class.java
        ) {
        fun withQuantity(quantity: Int): AssortmentRequestBuilder {
            setQuantity(mInstance, quantity)
            return self()
        }
    }

    fun getQuantity(): Int {
        return quantity
    }

    companion object {
        private fun setQuantity(
            request: AssortmentRequest,
            quantity: Int
        ) {
            request.quantity = quantity
        }
    }
}
