/*
 * Collects the optional data that comes with a listing's content sections, from pagination and
 * filters to navigation, search and promo bars. Only terms must be supplied. Every other field
 * defaults to null, an empty list or an empty set, so callers set just the values they have.
 * Characteristics are kept as a set, so a flag is either present or absent, and hasCharacteristic
 * reports which.
 */
package app.home.sections

import app.nav.BottomTabReplacement
import vallarel.sdk.domain.entities.BelviZo
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.cart.CartOverviewTerm
import vallarel.sdk.domain.entities.common.FloatingPromoBar
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.common.Sponsorship
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotInfo
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.domain.entities.marketplace.ShopInfo
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * The nullable lists promoPosts and replacementBottomTabs can be either null or empty, while
 * cartOverviewTerms defaults to empty and cannot be null.
 */
data class SectionsExtras(
    val pagination: Pagination? = null,
    val filterSnapshot: FiltersSnapshot? = null,
    val terms: ListingKeywords,
    val filtersUrl: WebUrl? = null,
    val filtersIndicator: NonBlankString? = null,
    val selectedShopId: Long? = null,
    val listingSearchPlaceHolder: NonBlankString? = null,
    val cartOverviewTerms: List<CartOverviewTerm> = emptyList(),
    val addressLabel: NonBlankString? = null,
    val sponsorship: Sponsorship? = null,
    val suggestions: ContentSection? = null,
    val belviZo: BelviZo? = null,
    val bottomNavigation: BottomNavigation? = null,
    val search: Search? = null,
    val shopInfo: ShopInfo? = null,
    val deliverySlotInfo: DeliverySlotInfo? = null,
    val promoPosts: List<ContentSection>? = null,
    val characteristics: Set<ListingCharacteristic> = emptySet(),
    val replacementBottomTabs: List<BottomTabReplacement>? = null,
    val floatingPromoBar: FloatingPromoBar? = null,
) {
    /**
     * Plain set lookup; with the default empty set it returns false for every value.
     */
    fun hasCharacteristic(value: ListingCharacteristic): Boolean = characteristics.contains(value)
}
