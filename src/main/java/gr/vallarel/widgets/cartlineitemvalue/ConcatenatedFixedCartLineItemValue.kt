/*
 * A label and value pair for a line item with no changeType.
 */
package gr.vallarel.widgets.cartlineitemvalue

import kotlinx.parcelize.Parcelize

@Parcelize
public data class ConcatenatedFixedCartLineItemValue(
    public override val lineItemId: Long,
    public val label: String,
    public val value: String
): CartLineItemValue()
