/*
 * Builds an optional set of listing settings and returns null when none of the inputs carry
 * anything. The constructor is private, so every instance comes from create. Create tests each
 * argument: a null reference, a null or empty list, or a false flag counts as absent. If at least
 * one argument is present, all values are stored unchanged, including the null or empty ones.
 */
package app.bundle

import app.nav.BottomTabReplacement
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.common.PromoBanner
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.common.Sponsorship
import vallarel.sdk.domain.entities.marketplace.ShopInfo
import vallarel.sdk.domain.entities.shop.ProSellerInfo

/**
 * Private so that no caller can build an instance that skips the all-absent check in create.
 */
class ListingConfig private constructor(
    val proSellerInfo: ProSellerInfo?,
    val sizeFilterIds: List<Long>?,
    val internationalPromoInfo: InternationalPromoInfo?,
    val bottomNavigation: BottomNavigation?,
    val search: Search?,
    val shopInfo: ShopInfo?,
    val listingSearchPlaceHolder: String?,
    val promoBanner: PromoBanner?,
    val showHomePromo: Boolean,
    val sponsorship: Sponsorship?,
    val showLocationPicker: Boolean,
    val showQuantityButtons: Boolean,
    val replacementBottomTabs: List<BottomTabReplacement>?
) {
    companion object {
        fun create(
            proSellerInfo: ProSellerInfo?,
            sizeFilterIds: List<Long>?,
            internationalPromoInfo: InternationalPromoInfo?,
            bottomNavigation: BottomNavigation?,
            search: Search?,
            shopInfo: ShopInfo?,
            listingSearchPlaceHolder: String?,
            promoBanner: PromoBanner?,
            showHomePromo: Boolean,
            sponsorship: Sponsorship?,
            showLocationPicker: Boolean,
            showQuantityButtons: Boolean,
            replacementBottomTabs: List<BottomTabReplacement>?
        ): ListingConfig? {
            val isInvalidProSellerInfo = proSellerInfo == null
            // An empty list counts as absent, so sizeFilterIds = emptyList() alone cannot make a
            // config, though it is still stored when something else is present.
            val isInvalidSizeFilterIds = sizeFilterIds.isNullOrEmpty()
            val isInvalidInternationalPromo = internationalPromoInfo == null
            val isInvalidBottomNavSettings = bottomNavigation == null
            val isInvalidSearch = search == null
            val isInvalidShopInfo = shopInfo == null
            val isInvalidSearchPlaceholder = listingSearchPlaceHolder == null
            val isInvalidPromoBanner = promoBanner == null
            val isInvalidSponsorshipData = sponsorship == null
            // Same rule as for sizeFilterIds: an empty replacement tab list is treated as no data.
            val isInvalidReplaceBottomTabs = replacementBottomTabs.isNullOrEmpty()
            // The three Boolean flags have no null form, so only true counts. For example, with
            // all references null, both lists empty and only showQuantityButtons = true, create
            // still returns a config.
            val hasAnyValidData = (
                !isInvalidProSellerInfo ||
                    !isInvalidSizeFilterIds ||
                    !isInvalidInternationalPromo ||
                    !isInvalidBottomNavSettings ||
                    !isInvalidSearch ||
                    !isInvalidShopInfo ||
                    !isInvalidSearchPlaceholder ||
                    !isInvalidPromoBanner ||
                    showHomePromo ||
                    !isInvalidSponsorshipData ||
                    showLocationPicker ||
                    showQuantityButtons ||
                    !isInvalidReplaceBottomTabs
                )

            return if (hasAnyValidData) {
                ListingConfig(
                    proSellerInfo,
                    sizeFilterIds,
                    internationalPromoInfo,
                    bottomNavigation,
                    search,
                    shopInfo,
                    listingSearchPlaceHolder,
                    promoBanner,
                    showHomePromo,
                    sponsorship,
                    showLocationPicker,
                    showQuantityButtons,
                    replacementBottomTabs
                )
            } else {
                // Reached only when every reference is null, both lists are null or empty, and all
                // three flags are false.
                null
            }
        }
    }
}
