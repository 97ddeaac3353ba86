/*
 * Marks cart values that carry a changeType string beside their lineItemId.
 */
package gr.vallarel.widgets.cartlineitemvalue

public abstract class ChangeableCartLineItemValue: CartLineItemValue() {
    public abstract val changeType: String
}
