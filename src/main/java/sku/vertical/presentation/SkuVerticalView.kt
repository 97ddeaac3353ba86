/*
 * Declares everything the vertical SKU screen can be asked to do: render the Sku data, images,
 * sections, reviews and media, open web pages, sheets and modals, update cart, favorite and
 * compare state, and navigate. Most members are abstract, so each implementer must provide them.
 * Only openAllMeta has a body, and only setCartBadge and openLocationPicker carry default
 * arguments.
 */
package sku.vertical.presentation

import app.screen.base.DataView
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.ui.search.presentation.SearchBarConfig
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.offering.ShippingContent
import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenSizesBottomSheet
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.bargain.BargainInfo
import vallarel.sdk.domain.entities.bargain.LanveTiaInfo
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.common.Sponsorship
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.shop.ProSellerInfo
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.PlusInfo
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuComments
import vallarel.sdk.domain.entities.sku.SkuPreviews
import vallarel.sdk.domain.entities.sku.SkuRecommendations
import vallarel.sdk.domain.entities.sku.SkuReviews
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanation
import vallarel.sdk.router.LoopbackUrlParams

interface SkuVerticalView : DataView<Sku> {
    fun showImage(image: UrlImage)
    fun showSkuItems(skuListItems: List<SkuListItem>)
    fun showSections(skuSections: List<ContentSection>, refresh: Boolean)
    fun showSizes(newlySelectedSizes: List<Size>)
    /**
     * Returns the same List<SkuListItem> type that showSkuItems takes.
     */
    fun getSkuItems(): List<SkuListItem>
    fun showComments(skuComments: SkuComments)
    /**
     * skuReviews is nullable, so implementations must handle a call with no reviews.
     */
    fun showReviews(skuReviews: SkuReviews?)
    fun showPreviews(skuPreviews: SkuPreviews)
    fun showRecommendations(recommendations: List<SkuRecommendations>)
    fun openWebUrl(webUrl: WebUrl)
    fun openWebUrlExternal(webUrl: WebUrl)
    /** The additional services sheet of the cart line that [url] names. */
    fun showAdditionalServicesPromo(url: WebUrl)
    /**
     * checkoutUrl is a plain String, unlike the WebUrl the other open methods take.
     */
    fun openCheckout(checkoutUrl: String)
    fun showSearch(search: Search)
    fun performAction(action: Action)
    fun openSizesBottomSheet(openSizesBottomSheet: OpenSizesBottomSheet)
    fun showPlusExplanations(plusExplanationsModal: PlusExplanationsModal)
    fun showDeliverySlotTermsModal(terms: List<DeliverySlotTerm>)
    /**
     * Callers may omit terms, in which case an empty list is passed.
     */
    fun openLocationPicker(terms: List<Term> = emptyList())
    /**
     * The action may be null, so implementers need a path for that case.
     */
    fun showGaldeDor(action: ShowGaldeDor?)
    fun showPlusInfo(plusInfo: PlusInfo)
    fun showBottomNavigation(bottomNavigation: BottomNavigation?)
    /**
     * withDelay defaults to 0L, so callers that omit it pass no delay.
     */
    fun setCartBadge(count: Int, withDelay: Long = 0L)
    /**
     * Like the bottom navigation, bargain, pro seller and shipping arguments nearby, info is
     * nullable, so each implementation needs a branch for null.
     */
    fun showInfoBottomSheet(info: InfoBottomSheetData?)
    fun showMedia(media: List<Media>)
    fun showBargainInfo(info: BargainInfo?)
    fun showProSeller(proSellerInfo: ProSellerInfo?)
    /**
     * A null item clears the dynamic item.
     */
    fun showBottomBarItem(item: BottomBarItem?)
    /**
     * reviewId is nullable, so callers may request the scroll without naming a review.
     */
    fun scrollToReview(reviewId: Long?)
    fun navigateLoopback(loopbackUrlParams: LoopbackUrlParams)
    /**
     * Values are nullable, so a key can arrive with no CartLineQuantity; implementations must
     * handle that for each entry.
     */
    fun updateCartQuantities(skusWithQuantities: Map<Long, CartLineQuantity?>)
    fun showPromo(promoInfo: InternationalPromoInfo)
    /**
     * Receives a batch of SectionUpdate values, each pairing a bucket index with its Sections.
     */
    fun applySectionUpdates(updates: List<SectionUpdate>)
    fun showLanveTia(info: LanveTiaInfo)
    fun showBoughtTogether(item: BoughtTogetherSkuContainerItem)
    fun updateBoughtTogether(item: BoughtTogetherSkuContainerItem)
    fun showSponsorship(sponsorship: Sponsorship)
    fun showBottomAppBar(state: BottomAppBarState)
    fun showSpecificationExplanation(specExplanation: SkuSpecificationExplanation)
    fun showShippingContent(shippingContent: ShippingContent?)
    fun showDeliverySlotTerms(terms: List<DeliverySlotTerm>)
    fun showSearchBar(searchBarConfig: SearchBarConfig)
    fun hasHeader(): Boolean
    fun syncAllAddToCartButtonsWithCart()
    /**
     * Nothing to open by default.
     */
    fun openAllMeta(meta: Meta?) {}
    fun openSpecifications()
    fun showDescription()
    fun showSizeGuide(skuId: Long)
    fun toggleCompare()
    fun onComparisonUpdated()
    fun showCompareLimitReached()
    fun onPriceAlertClick()
    fun share()
    fun addToCart()
    fun animateAddToCart(image: UrlImage)
    /**
     * favorite is nullable, so an implementation may receive no Favorite for the given skuId.
     */
    fun updateFavorite(skuId: Long, favorite: Favorite?, updatePassedIntent: Boolean)
    fun refreshMediaItem()
    /**
     * Asks for a login, then reloads the screen.
     */
    fun refreshScreen()
}
