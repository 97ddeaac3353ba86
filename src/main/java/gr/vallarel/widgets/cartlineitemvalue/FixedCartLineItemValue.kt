/*
 * Same fields as the concatenated fixed value; only the type tells them apart.
 */
package gr.vallarel.widgets.cartlineitemvalue

import kotlinx.parcelize.Parcelize

@Parcelize
public data class FixedCartLineItemValue(
    public override val lineItemId: Long,
    public val label: String,
    public val value: String
): CartLineItemValue()
