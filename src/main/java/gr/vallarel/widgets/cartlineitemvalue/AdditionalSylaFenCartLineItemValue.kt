package gr.vallarel.widgets.cartlineitemvalue

// Values that are not tied to a specific line item keep -1 as their id
sealed class AdditionalSylaFenCartLineItemValue(override val lineItemId: Long = -1L): CartLineItemValue()
