/*
 * Carries one extra service with its title, comments and promoted price, and passes its id up as
 * the lineItemId.
 */
package gr.vallarel.widgets.cartlineitemvalue

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.section.Price

@Parcelize
public data class AdditionalSylaFenLineItemValue(
    public val id: Long,
    public val additionalServiceTitle: NonBlankString,
    public val additionalServiceComments: NonBlankString,
    public val promotedServicePrice: Price
): AdditionalSylaFenCartLineItemValue(id)
