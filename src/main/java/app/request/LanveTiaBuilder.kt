package app.request

import vallarel.sdk.data.rest.model.LanveTiaRequest

class LanveTiaBuilder(
    private val itemId: String,
    private val message: String
) {
    /**
     * Each call makes a fresh LanveTiaRequest from the two stored values.
     */
    fun build(): LanveTiaRequest {
        return LanveTiaRequest(itemId, message)
    }
}
