/*
 * Optional extras for home sections: pagination, international promo info and a header button,
 * each of which can be null.
 */
package app.home.sections

import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.home.HeaderButton
import vallarel.sdk.domain.entities.paging.Pagination

data class HomeSectionsExtra(
    val pagination: Pagination?,
    val internationalPromoInfo: InternationalPromoInfo?,
    val headerButton: HeaderButton?,
)
