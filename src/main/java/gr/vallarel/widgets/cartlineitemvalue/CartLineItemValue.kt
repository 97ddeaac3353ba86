/*
 * Root of the sealed cart value types, each of which must report a lineItemId.
 */
package gr.vallarel.widgets.cartlineitemvalue

import vallarel.sdk.domain.entities.RootObject

public sealed class CartLineItemValue: RootObject {
    public abstract val lineItemId: Long
}
