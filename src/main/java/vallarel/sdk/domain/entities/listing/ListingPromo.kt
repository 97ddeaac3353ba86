/*
 * Sealed base of listing promos; each subclass passes its fixed PromoLayout.
 */
package vallarel.sdk.domain.entities.listing

import promo.PromoLayout

import vallarel.sdk.domain.entities.common.ContentSectionItem

public sealed class ListingPromo(
    private val type: PromoLayout
) : ContentSectionItem {
}
