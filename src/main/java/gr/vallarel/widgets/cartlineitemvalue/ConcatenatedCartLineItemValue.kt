/*
 * A label and value pair for a line item that also reports a changeType.
 */
package gr.vallarel.widgets.cartlineitemvalue

import kotlinx.parcelize.Parcelize

@Parcelize
public data class ConcatenatedCartLineItemValue(
    public override val lineItemId: Long,
    public val label: String,
    public val value: String,
    public override val changeType: String
): ChangeableCartLineItemValue()
