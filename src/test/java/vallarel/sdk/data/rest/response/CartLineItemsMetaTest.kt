package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * An add-to-cart answer's meta (its cart line meta) is the meta that the cart repository hands on: the cart's
 * item count there is the count that the cart badge shows.
 */
class CartLineItemsMetaTest {

    @Test
    fun anAddToCartAnswerGivesTheCartsItemCount() {
        val answer = LoganSquare.parse(
            """{"ecommerce_line_items": [{"id": 1}], "meta": {"total_items_count": 2, "max_quantity_reached": true}}""",
            ResponseEcommerceCartLineItems::class.java
        )

        assertEquals(2, answer.meta.totalItemsCount)
        assertTrue(answer.meta2!!.maxQuantityReached)
    }
}
