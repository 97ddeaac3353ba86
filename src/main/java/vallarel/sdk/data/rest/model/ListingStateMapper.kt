/*
 * Builds the SectionsExtras for a listing screen from the response Meta in a single toListingState
 * call. Filter groups are converted first and passed with meta to FiltersMapper to build the
 * filter snapshot. Most other fields are copied or read through Meta helpers, and a set of
 * ListingCharacteristic flags is derived from meta booleans. The mapper keeps no state between
 * calls.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import app.home.sections.ListingCharacteristic
import app.home.sections.SectionsExtras
import app.mapper.FiltersMapper

class ListingStateMapper {

    fun toListingState(meta: Meta): SectionsExtras {
        val pagination = meta.pagination

        // A null filterGroups list counts as empty, and groups whose toFilterGroup returns null
        // are dropped before the snapshot is built.
        val filterGroups = (meta.filterGroups ?: emptyList())
            .mapNotNull { it.toFilterGroup() }

        return SectionsExtras(
            pagination = pagination,
            filterSnapshot = FiltersMapper.buildFiltersSnapshot(meta, filterGroups),
            terms = meta.listingKeywords,
            filtersUrl = meta.getFiltersFabAction()?.url,
            filtersIndicator = meta.getFiltersFabAction()?.indicator,
            selectedShopId = meta.selectedShopId,
            listingSearchPlaceHolder = meta.listingSearchPlaceholder.orNullIfBlank(),
            cartOverviewTerms = meta.cartOverviewTerms,
            sponsorship = meta.getSponsorship(),
            suggestions = meta.getListingSuggestions(),
            belviZo = meta.getBelviZo(),
            bottomNavigation = meta.getBottomTabs(),
            search = meta.getSearch(),
            shopInfo = meta.getShopInfo(),
            deliverySlotInfo = meta.deliverySlotInfo,
            promoPosts = meta.getPromoPosts(),
            characteristics = buildSet<ListingCharacteristic> {
                if (meta.stickyFiltersApplied) {
                    add(ListingCharacteristic.STICKY_FILTERS_APPLIED)
                }
                // Nullable flags count only when explicitly true, so a null value leaves the
                // characteristic out.
                if (meta.showQuantityButtons == true) {
                    add(ListingCharacteristic.QUANTITY_BUTTONS)
                }
                if (meta.hideCategoriesFromSearchBar == true) {
                    add(ListingCharacteristic.NO_CATEGORIES_TOP_BAR)
                }
                // hasCartOverview chooses the filters button placement: true adds CART_OVERVIEW
                // and RIGHT_FILTERS_BUTTON, false adds EXPANDED_FILTERS_BUTTON, so the set holds
                // exactly one of the two placements.
                if (meta.hasCartOverview) {
                    add(ListingCharacteristic.CART_OVERVIEW)
                    add(ListingCharacteristic.RIGHT_FILTERS_BUTTON)
                }
                // SHOW_FILTERS_BUTTON depends only on the fab action being present, independent of
                // the cart overview flags.
                if (meta.filtersFabAction != null) {
                    add(ListingCharacteristic.SHOW_FILTERS_BUTTON)
                }
                if (!meta.hasCartOverview) {
                    add(ListingCharacteristic.EXPANDED_FILTERS_BUTTON)
                }
                if (meta.hasAddressPicker()) {
                    add(ListingCharacteristic.LOCATION_PICKER)
                }
                if (meta.anchoredNavigation) {
                    add(ListingCharacteristic.ANCHORED_NAVIGATION)
                }
            },
            replacementBottomTabs = meta.replacementTabs,
            floatingPromoBar = meta.getOnsiteNotification(),
        )
    }
}
