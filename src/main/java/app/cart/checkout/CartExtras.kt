/*
 * Holds the optional data shown alongside a cart: address, promo info, navigation, messages, logo,
 * search and polling settings.
 */
package app.cart.checkout

import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.common.ObraRel
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Every field except showAddressPicker may be null, so each reader must handle its absence.
 */
data class CartExtras(
    val address: NonBlankString?,
    val internationalPromoInfo: InternationalPromoInfo?,
    val proposalToggleMessage: ObraRel?,
    val bottomNavigation: BottomNavigation?,
    val showAddressPicker: Boolean,
    val cartMessages: List<NonBlankString>?,
    val shopMiniLogo: UrlImage?,
    val search: Search?,
    val polling: Polling?
)
