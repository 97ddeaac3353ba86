/*
 * Builds the UI item from a domain CartMessage by passing on its texts, background color and
 * graphic unchanged.
 */
package cartmessage

import vallarel.sdk.domain.entities.cart.CartMessage

fun CartMessage.toCartMessageUiItem(): CartMessageUiItem {
    return CartMessageUiItem(
        texts = texts,
        backgroundColor = backgroundColor,
        graphic = graphic,
    )
}
