/*
 * A gift card label and value pair bound to a line item id.
 */
package gr.vallarel.widgets.cartlineitemvalue

import kotlinx.parcelize.Parcelize

@Parcelize
public data class FixedGiftCardCartLineItemValue(
    public override val lineItemId: Long,
    public val label: String,
    public val value: String
): CartLineItemValue()
