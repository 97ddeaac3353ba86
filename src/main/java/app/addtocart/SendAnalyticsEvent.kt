/*
 * Side effect tagging a source with an InteractionType for sending an analytics event.
 */
package app.addtocart

import gr.vallarel.addtocart.mvi.AddToCartSource

data class SendAnalyticsEvent(
        val source: AddToCartSource,
        val type: InteractionType,
    ) : AddToCartSideEffect
