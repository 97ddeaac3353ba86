/*
 * Puts coins under "points" and amount under "amount" in a new mutable map.
 */
package app.loyalty

object RedemptionPayloadFactory {
    fun buildPayload(coins: Int, amount: Float): HashMap<String, Any?> =
        hashMapOf<String, Any?>(
            "points" to coins,
            "amount" to amount,
        )
}
