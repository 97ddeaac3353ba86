/*
 * Turns one loaded page of content sections plus screen extras into the state for a listing
 * screen. In a single pass, collectSections drops listing-title sections and, when anchored
 * navigation is enabled, gathers tab labels by navigation id. If nothing remains after that pass,
 * the result is Empty. Otherwise it is Content, built from the transformer's output, the
 * mapper-derived filters button and header, list configuration and an optional cart overview.
 */
package app.listing.sections

import app.content.CartOverview
import app.content.Content
import app.content.Empty
import app.content.SectionsListConfig
import app.content.SectionsScreenState
import app.home.sections.ListingCharacteristic
import app.home.sections.SectionsExtras
import gr.vallarel.addtocart.mvi.Default
import gr.vallarel.addtocart.mvi.IncreaseDecrease
import gr.vallarel.ui.listing.DynamicListingHeader
import paging.DataState
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingTitle
import vallarel.sdk.domain.entities.section.ContentSectionWithTabNavigation

class ListingStateFactory internal constructor(
    private val listingSectionsTransformer: ListingSectionTransformer,
    private val filtersButtonStateProvider: FiltersButtonMapper,
    private val listingHeaderProvider: ListingHeaderMapper,
) {
    /**
     * The fold mutates its accumulator list and map in place and hands the same pair on each step.
     * A later section with an already seen navigationId overwrites the earlier label.
     */
    private fun collectSections(
        sections: List<ContentSection>,
        extras: SectionsExtras
    ) = sections.fold<ContentSection, Pair<MutableList<ContentSection>, HashMap<Int, String>>>(ArrayList<ContentSection>() to hashMapOf<Int, String>()) { (listOfSections, hashMap), section ->
        if (section !is ContentSectionListingTitle) {
            listOfSections.add(section)
        }
        // For example, with ANCHORED_NAVIGATION set, a section whose tabNavigation has
        // navigationId 3 adds entry 3 to the map. Without that characteristic the map stays empty.
        // Sections with a null tabNavigation add nothing.
        if (extras.hasCharacteristic(ListingCharacteristic.ANCHORED_NAVIGATION) &&
            section is ContentSectionWithTabNavigation
        ) {
            section.tabNavigation?.run {
                hashMap[navigationId] = label.value
            }
        }
        listOfSections to hashMap
    }

    fun createState(params: SectionsScreenStateProviderParams): SectionsScreenState {
        val (sections, tabNavigation) = collectSections(params.sections, params.extras)
        // A page holding only ContentSectionListingTitle sections, or no sections at all, ends
        // here as Empty.
        if (sections.isEmpty()) {
            return Empty(loadedType = params.loadingType)
        }
        // The transformer receives the full params.sections, title sections included. The filtered
        // list only decides emptiness above.
        val sectionsMapped = listingSectionsTransformer.transform(
            sections = params.sections,
            params = ListingSectionTransformParams(
                extras = params.extras,
                categoryId = params.categoryId,
                isDynamicHeader = params.loadAction.headerConfiguration == DynamicListingHeader,
                isLastPage = params.isLastPage,
                shouldClearLeftovers = params.isLastPage || params.currentPage == 1,
            )
        )

        // The filters button state exists only when the screen supports filters.
        val listingFiltersButtonData = if (params.supportsFilters) {
            filtersButtonStateProvider.map(params.extras)
        } else {
            null
        }

        return Content(
            filtersButtonState = listingFiltersButtonData,
            bottomNavigation = params.extras.bottomNavigation,
            data = DataState(
                items = sectionsMapped,
                page = params.currentPage,
                isLastPage = params.isLastPage
            ),
            listConfig = SectionsListConfig(
                addToCartButtonMode = if (params.extras.hasCharacteristic(ListingCharacteristic.QUANTITY_BUTTONS)) {
                    // QUANTITY_BUTTONS switches add-to-cart to increase/decrease controls.
                    IncreaseDecrease
                } else {
                    Default
                },
                numberOfItems = sectionsMapped.size,
                supportsFilters = params.supportsFilters,
                shopId = params.extras.selectedShopId,
            ),
            header = listingHeaderProvider.toHeaderState(
                headerConfiguration = params.loadAction.headerConfiguration,
                search = params.extras.search,
                isHideCategoriesTopBar = params.extras.hasCharacteristic(ListingCharacteristic.NO_CATEGORIES_TOP_BAR),
                dynamicHeaderParams = DynamicHeaderParams(
                    miniLogo = params.extras.shopInfo?.miniLogo,
                    search = params.extras.search,
                    defaultHint = params.extras.listingSearchPlaceHolder?.value.orEmpty(),
                ),
            ),
            loadedType = params.loadingType,
            belviZo = params.extras.belviZo,
            anchoredSectionsNavigation = tabNavigation,
            cartOverview = if (
                params.extras.hasCharacteristic(ListingCharacteristic.CART_OVERVIEW) ||
                params.displayCartOverview
            ) {
                // Shown when either the CART_OVERVIEW characteristic or displayCartOverview is
                // set. Filters appear in it only when filters are supported and
                // SHOW_FILTERS_BUTTON is also present.
                CartOverview(
                    withFilters = params.supportsFilters && params.extras.hasCharacteristic(
                        ListingCharacteristic.SHOW_FILTERS_BUTTON
                    ),
                    terms = params.extras.cartOverviewTerms
                )
            } else {
                null
            },
            floatingPromoBanner = params.extras.floatingPromoBar,
        )
    }
}
