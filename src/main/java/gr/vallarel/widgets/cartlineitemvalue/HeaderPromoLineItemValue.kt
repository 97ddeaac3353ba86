/*
 * Holds a promotion header with title, image and description, plus info text and url that may each
 * be null; it passes no id, so lineItemId is -1.
 */
package gr.vallarel.widgets.cartlineitemvalue

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage

@Parcelize
public data class HeaderPromoLineItemValue(
    public val title: NonBlankString,
    public val imageUrl: UrlImage,
    public val description: NonBlankString,
    public val infoText: NonBlankString?,
    public val infoUrl: WebUrl?
): AdditionalSylaFenCartLineItemValue()
