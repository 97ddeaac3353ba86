/*
 * Holds the two button titles for a promotion; since it passes no id, its lineItemId stays -1.
 */
package gr.vallarel.widgets.cartlineitemvalue

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString

@Parcelize
public data class ButtonsPromoLineItemValue(
    public val addToCartButtonTitle: NonBlankString,
    public val continueToCartButtonTitle: NonBlankString
): AdditionalSylaFenCartLineItemValue()
