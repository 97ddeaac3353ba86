/*
 * Turns a route description parsed from JSON into an SDK Action, and can carry it across processes
 * as a Parcelable. toAction first looks up the type in the command table (buildCommand). If no
 * command results, it looks up the route table (buildRouteKey). Either way, an action built from
 * extras.nested() is attached as a nested action. Each build helper reads attributes, extras or
 * the top-level url, and most return null when a value they need is missing, blank or rejected by
 * WebUrl.from, so an unknown type or incomplete payload usually yields null. writeToParcel and
 * RouteActionCreator must read and write the fields in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import favorites.Tab

import modals.ModalSheetType

import routing.Courier
import routing.HelpTopicCategory

import vallarel.sdk.action.Action
import vallarel.sdk.action.AddToCart
import vallarel.sdk.action.ApplyFiltersAction
import vallarel.sdk.action.ChangeTab
import vallarel.sdk.action.CloseOptions
import vallarel.sdk.action.Command
import vallarel.sdk.action.ContentType
import vallarel.sdk.action.CouponAction
import vallarel.sdk.action.LockerSuccess
import vallarel.sdk.action.OpenBargainAction
import vallarel.sdk.action.OpenCategoryNavigation
import vallarel.sdk.action.OpenInfoBottomSheet
import vallarel.sdk.action.OpenLocker
import vallarel.sdk.action.OpenPlusInfo
import vallarel.sdk.action.OpenProducts
import vallarel.sdk.action.OpenSizesBottomSheet
import vallarel.sdk.action.OpenLanveTiaAction
import vallarel.sdk.action.OpenSkuSpecs
import vallarel.sdk.action.PartialUpdateSection
import vallarel.sdk.action.Refresh
import vallarel.sdk.action.ReplaceContent
import vallarel.sdk.action.SendData
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.action.ShowValmeTiaAction
import vallarel.sdk.action.ShowLanguagePickerAction
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.action.ShowBrireTor
import vallarel.sdk.action.StartOneClickBuy
import vallarel.sdk.action.ThemeConfigAction
import vallarel.sdk.action.UpdateSections
import vallarel.sdk.data.rest.model.auth.wallet.WalletAuthenticationPayload
import vallarel.sdk.data.rest.model.auth.wallet.WalletAuthenticationRegistrationPayload
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.filters.AppliedFilter
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.domain.entities.order.OrdersTab
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsTitle
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsType
import vallarel.sdk.router.AsyncAction
import vallarel.sdk.router.CloseCurrentView
import vallarel.sdk.router.DeferredRouteKey
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.GoToCatSpan
import vallarel.sdk.router.GoToCategory
import vallarel.sdk.router.GoToCategoryVideo
import vallarel.sdk.router.GoToCustomTab
import vallarel.sdk.router.GoToGroceriesCategories
import vallarel.sdk.router.GoToHelpCenter
import vallarel.sdk.router.GoToHome
import vallarel.sdk.router.GoToLeafCategory
import vallarel.sdk.router.GoToListingDiscussion
import vallarel.sdk.router.GoToListingDiscussions
import vallarel.sdk.router.GoToMediaBrowser
import vallarel.sdk.router.GoToOffers
import vallarel.sdk.router.GoToOpenPdf
import vallarel.sdk.router.GoToOptions
import vallarel.sdk.router.GoToOrders
import vallarel.sdk.router.GoToPayment
import vallarel.sdk.router.GoToPaymentWebView
import vallarel.sdk.router.GoToPreviousScreen
import vallarel.sdk.router.GoToPrivacySettings
import vallarel.sdk.router.GoToPublicList
import vallarel.sdk.router.GoToPublicProfile
import vallarel.sdk.router.GoToSections
import vallarel.sdk.router.GoToSettings
import vallarel.sdk.router.GoToShop
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToSkuRecommendations
import vallarel.sdk.router.GoToSkuReviewEditor
import vallarel.sdk.router.GoToSkuReviewEditor.OpenType
import vallarel.sdk.router.GoToSocialConnections
import vallarel.sdk.router.GoToZenvaTix
import vallarel.sdk.router.GoToTelephone
import vallarel.sdk.router.GoToThankYou
import vallarel.sdk.router.GoToTracking
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.router.GoToUserCommunicationSettings
import vallarel.sdk.router.GoToUserFavorites
import vallarel.sdk.router.GoToUserNotifications
import vallarel.sdk.router.GoToUserPreferences
import vallarel.sdk.router.GoToUserReviews
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.GoToVideoUpload
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.GooglePayCommand
import vallarel.sdk.router.LoginAction
import vallarel.sdk.router.LogoutAction
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.OpenAdditionalServicesPromo
import vallarel.sdk.router.OpenFiltersBottomSheet
import vallarel.sdk.router.OpenOfficialResellerDrawer
import vallarel.sdk.router.OpenPlusExplanations
import vallarel.sdk.router.OpenSavedSearches
import vallarel.sdk.router.OpenBraroRenModal
import vallarel.sdk.router.OpenSizeGuide
import vallarel.sdk.router.OpenSkuDescription
import vallarel.sdk.router.OpenSkuExplanation
import vallarel.sdk.router.OpenSkuReviews
import vallarel.sdk.router.OpenSkuSection
import vallarel.sdk.router.PassKeyRegistrationCommand
import vallarel.sdk.router.PassKeySignInCommand
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.RouteSourceDeepLink
import vallarel.sdk.router.RouteSourceVideosList
import vallarel.sdk.router.SocialConnectionMode
import vallarel.sdk.router.TestOnlyRouteKey
import vallarel.sdk.router.UpdateContent

import strings.nonBlankString

import urls.isURI

/**
 * All properties are mutable and default to null, so the JSON mapper can create an empty instance
 * and set fields one at a time as it reads them.
 */
@JsonObject
class RestRouteAction(
    @JsonField(name = ["type"])
    var type: String? = null,
    @JsonField(name = ["title"])
    var title: String? = null,
    @JsonField(name = ["attributes"])
    var attributes: RestRouteActionAttributes? = null,
    @JsonField(name = ["extras"])
    var extras: RestRouteActionExtras? = null,
    @JsonField(name = ["url"])
    var url: String? = null
) : RootObject() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestRouteAction> = RouteActionCreator()
    }

    /**
     * The command table is tried first and wins for a type that both tables could handle. Only a
     * null command falls through to the route table. For example, "comments" without brireTor data
     * gives null here and then null from buildRouteKey.
     */
    fun toAction(): Action? {
        return buildCommand().attachNestedAction() ?: buildRouteKey().attachNestedAction()
    }

    /**
     * Consults only the route table, so a type that maps to a command yields null here. A nested
     * action is still attached when one can be built.
     */
    @Deprecated("Deprecated")
    fun toRouteKey(): RouteKey? {
        return buildRouteKey().attachNestedAction() as? RouteKey
    }

    /**
     * Builds the nested action recursively from extras.nested() and nests it only when both the
     * receiver and the nested action are non-null. The receiver itself is returned, and when it is
     * null the nested result is dropped. In toAction, a null command therefore causes the nested
     * action to be built a second time for the route path.
     */
    private fun Action?.attachNestedAction(): Action? {
        val nestedAction = extras?.nested()?.toAction()
        if (nestedAction != null) {
            this?.nest(nestedAction)
        }
        return this
    }

    /**
     * A null type returns null at once, and any unmatched type falls to else -> null, which lets
     * toAction try buildRouteKey.
     */
    private fun buildCommand(): Command? {
        return when (type ?: return null) {
            "close_current_view" -> CloseCurrentView
            "replace_content" -> buildReplaceContent()
            "update_content" -> buildUpdateContent()
            "refresh" -> Refresh
            "async_action" -> buildAsyncAction()
            "partial_sections_update" -> buildPartialUpdate()
            "sections_update" -> buildUpdateSections()
            "tab_navigation" -> buildChangeTab()
            "open_products" -> buildProducts()
            "language_configuration" -> ShowLanguagePickerAction
            "show_address_picker" -> buildAddressPicker()
            "show_delivery_slot_picker" -> buildValmeTia()
            "add_to_cart" -> AddToCart
            "filter" -> buildApplyFilters()

            "login" -> LoginAction
            "logout" -> LogoutAction

            "buy" -> buildOneClickBuy()

            // Open UI
            "open_locker" -> buildLocker()
            "sku_specifications" -> OpenSkuSpecs
            "inner_sku_description" -> OpenSkuDescription
            "inner_sku_reviews" -> OpenSkuReviews
            "specification_explanation_sheet" -> buildSpecificationExplanation()
            "comments" -> {
                // A "comments" entry without brireTor data is not treated as a command, so
                // toAction goes on to buildRouteKey. That table has no "comments" case, so the
                // result is null.
                if (extras?.brireTor() != null) {
                    buildBrireTor()
                } else {
                    null
                }
            }
            "send_data" -> buildSendData()
            "locker_success" -> LockerSuccess
            // Sizes
            "bottom_sheet_sizes" -> buildSizesBottomSheet()
            "bottom_sheet_size_guide" -> buildSizeGuide()
            // Filters
            "bottom_sheet_more_filters",
            "more_filters_bottom_sheet" -> buildMoreFiltersModal()
            "bottom_sheet_saved_searches" -> OpenSavedSearches

            // Coupons
            "add_coupon" -> buildAddCoupon()
            "remove_coupon" -> buildRemoveCoupon()
            //SkooP question
            "bottom_sheet_skoop_question" -> buildLanveTia()
            "bottom_sheet_official_reseller" -> buildOfficialReseller()
            "bottom_sheet_info" -> buildInfoBottomSheet()
            "bottom_sheet_plus_info" -> buildPlusInfo()
            "bottom_sheet_plus_explanation" -> OpenPlusExplanations

            "theme_configuration" -> ThemeConfigAction

            // MODALS

            "sections_modal" -> buildGaldeDor()

            // Dynamic modals

            "category_navigation_menu" -> buildCategoryNavigation()
            "bottom_sheet_bargain" -> buildBargain()
            "bottom_sheet_additional_services" -> buildAdditionalServices()

            // MODALS END

            // PayMethods
            "wallet_google_pay_payload" -> buildGooglePay()
            "wallet_authentication_payload" -> buildPassKeySignIn()
            "wallet_authentication_registration_payload" -> buildPassKeyRegistration()

            "close_options" -> CloseOptions(title.nonBlankString())

            else -> null
        }
    }

    /**
     * Conditions are checked top to bottom and the first match wins. A null type matches none of
     * them and yields null.
     */
    private fun buildRouteKey(): RouteKey? {
        return when {
            type == "unit_test" -> TestOnlyRouteKey

            // Content Navigation
            type == "home" -> buildHome()
            type == "cart" -> buildCart()
            type == "sections" -> buildSections()
            type == "promos" -> GoToOffers
            // The route needs an attribute id, which is wrapped as a deep-link source. Without it
            // the result is null.
            type == "short_video" -> attributes?.id()?.let { GoToVideo(RouteSourceDeepLink(it), AppLocation.SHORT_VIDEO) }
            // Builds a route only when extras exist and keywords is a non-empty map. A missing
            // urlSource is passed on as an empty string.
            type == "short_videos_list" -> extras
                ?.let { extras ->
                    extras.keywords()
                        ?.takeIf { keywords -> keywords.isNotEmpty() }
                        ?.let {
                            GoToVideo(
                                RouteSourceVideosList(
                                    LoopbackUrlParams(extras.keywords()!!),
                                    extras.urlSource() ?: ""
                                )
                            )
                        }
                }
            type == "defer" -> buildDeferred()
            type == "youtube_media" -> buildMediaBrowser()

            // Sku Navigation
            type == "sku" -> attributes?.id()?.let { buildSku(it) }
            type == "recommendations" -> attributes?.id()?.let { buildRecommendations(it) }
            // Unlike edit_product_review, this case needs no attribute id, and recheckId may be
            // null. The result still depends on buildSkuReviewEditor finding a usable sku.
            type == "new_product_review" -> buildSkuReviewEditor(OpenType.NewReview(extras?.recheckId()))
            type == "edit_product_review" -> attributes?.id()?.let { buildSkuReviewEditor(OpenType.EditReview(it)) }

            // Shops
            type == "shop" -> attributes?.id()?.let { GoToShop(it) }
            type == "settings" -> GoToSettings
            type == "category_discussions_index" -> buildListingDiscussions()
            type == "category_discussion_show" -> buildListingDiscussion()

            // Categories
            type == "category_filter_groups" -> buildGroceriesCategories()
            // Only an explicit leaf == true selects the leaf route. false or a missing flag
            // selects the general category. Both branches need an attribute id.
            type == "category" ->
                if (attributes?.leaf == true) {
                    attributes?.id()?.let { buildLeafCategory(it) }
                } else {
                    attributes?.id()?.let { buildCategory(it) }
                }

            // Uses the top-level url and passes true for the flag that buildWebView fills from
            // extras.age().
            type == "order" -> WebUrl.from(url)?.let { GoToWebView(it, true) }
            type == "show_options" -> buildOptions()
            type == "thank_you" -> buildThankYou()
            // MISC Navigation
            type == "staging_list" -> GoToZenvaTix
            type == "privacy_settings" -> GoToPrivacySettings
            type == "orders" -> buildOrders()
            type == "user_notifications" -> GoToUserNotifications
            type == "user_preferences" -> GoToUserPreferences
            type == "user_communication_settings" -> GoToUserCommunicationSettings
            type == "account_reviews" -> GoToUserReviews
            type == "favorites" -> buildFavorites()
            type == "followers" -> buildSocialConnections(SocialConnectionMode.FOLLOWERS)
            type == "following" -> buildSocialConnections(SocialConnectionMode.FOLLOWING)
            // The profile id must pass isURI before it is wrapped. Otherwise no route is built.
            type == "public_profile" ->
                if (attributes?.profileId().isURI()) {
                    GoToPublicProfile(attributes?.profileId()?.nonBlankString()!!)
                } else {
                    null
                }
            type == "helpcenter" -> buildHelpCenter()
            type == "courier_tracking" -> buildTracking()
            type == "telephone" -> buildTelephone(extras?.telephone())
            type == "close_webview" -> GoToPreviousScreen
            type == "new_user_video" -> GoToVideoUpload
            type == "catspan" -> buildCatSpan()
            type == "checkout_payment" -> buildCheckoutPayment()
            type == "payment_webview" -> buildPaymentWebView()
            type == "bottom_sheet_filter_groups" -> buildFiltersBottomSheet()
            type == "url" -> {
                // extras.url must pass isURI first. openMode then chooses the target:
                // "modal_webview" and "webview" both build a web view, "chrome_tab" builds a
                // custom tab, "pdf" builds a PDF route, and any other value, including null,
                // builds a plain GoToUrl.
                if (extras?.url().isURI())
                    when (extras?.openMode()) {
                        "modal_webview" -> buildWebView()
                        "webview" -> buildWebView()
                        "chrome_tab" -> buildCustomTab()
                        "pdf" -> buildOpenPdf()
                        else -> buildUrl()
                    }
                else null
            }
            // Needs extras.categoryId. attributes are not read here.
            type == "category_video" ->
                extras?.categoryId()?.let { GoToCategoryVideo(it) }

            // Needs an attribute id, and buildPublicList also needs a non-blank attribute name.
            type == "custom_favorite_list" -> attributes?.id()?.let { buildPublicList(it) }
            else -> null
        }
    }

    /**
     * When keywords are present they become loopback URL params. Otherwise GoToHome is built with
     * its defaults.
     */
    private fun buildHome(): GoToHome =
        if (extras?.keywords() != null) {
            GoToHome(LoopbackUrlParams(extras?.keywords()!!))
        } else {
            GoToHome()
        }

    /**
     * A sku is made only from an extras sku that has both an id and a non-blank name. The name
     * becomes the Sku title. Without such a sku the result is null whatever the open type.
     */
    private fun buildSkuReviewEditor(openType: OpenType): GoToSkuReviewEditor? {
        val sku = extras?.sku()?.id?.let { extras?.sku()?.name?.takeIf { !it.isBlank() }?.let { it1 -> Sku(it, title = it1) } }
        return sku?.let { GoToSkuReviewEditor(it, openType, extras?.previousScreen()) }
    }

    /**
     * screen is lowercased before matching, so "Reviews" selects REVIEWS. A null or unknown screen
     * gives NONE. Null postParams entries are dropped and absent postParams become an empty list.
     * A Category is built only when categoryId is present, and its name defaults to "" when
     * attributes have none.
     */
    private fun buildSku(id: Long): RouteKey = GoToSku(
        id,
        when (extras?.screen()?.lowercase()) {
            "specs" -> OpenSkuSection.SPECIFICATIONS
            "reviews" -> OpenSkuSection.REVIEWS
            "description" -> OpenSkuSection.DESCRIPTION
            "shops" -> OpenSkuSection.SHOPS
            "qna" -> extras?.questionId()
                ?.let {
                    // "qna" with a questionId opens that question. Without one it falls back to
                    // QNA(-1L).
                    OpenSkuSection.QNA(it)
                }
                ?: OpenSkuSection.QNA(-1L)

            else -> OpenSkuSection.NONE
        },
        extras?.skuContext()?.let { skuContext ->
            skuContext.toSkuContext()
        },
        extras?.postParams()?.mapNotNull { it?.toListingKeyword() }
            ?: emptyList(),
        if (extras?.categoryId() == null) {
            null
        } else {
            vallarel.sdk.domain.entities.category.Category(
                extras?.categoryId() ?: -1L,
                attributes?.name ?: ""
            )
        },
        extras?.tracking()?.toTracking()
    )

    /**
     * Needs categoryId. Missing keywords become an empty map rather than null params.
     */
    private fun buildGroceriesCategories() = extras?.categoryId()?.let {
        GoToGroceriesCategories(it, LoopbackUrlParams(extras?.keywords() ?: emptyMap()))
    }

    /**
     * Needs both a helpCenter block and its articleId. A missing topic defaults to
     * HelpTopicCategory.UNKNOWN, and baseUrl may be null.
     */
    private fun buildHelpCenter(): GoToHelpCenter? {
        if (extras?.helpCenter() == null) return null
        val category = extras?.helpCenter()?.topic() ?: HelpTopicCategory.UNKNOWN
        val articleIds = extras?.helpCenter()?.articleId() ?: return null
        return GoToHelpCenter(category, articleIds, extras?.baseUrl())
    }

    /**
     * byId must be non-blank and is used as the category name. The breadcrumb must yield at least
     * one span, and the shop is optional. For example, a breadcrumb of [{id:-1}, {id:5, name:"A",
     * code:"a"}, {id:6, name:""}] keeps only the id 5 entry.
     */
    private fun buildCatSpan(): GoToCatSpan? {
        val categoryName =
            extras?.byId()?.takeIf { !it.isBlank() } ?: return null
        val spans =
            extras?.breadcrumb()?.mapNotNull {
                    // A null entry passes this first test but fails the next one, which requires a
                    // non-null entry. An entry with id -1 is dropped here, and the rest must have
                    // a non-blank name and code to be translated.
                    if (it == null || it.id != -1L) {
                        if (!it?.name.isNullOrBlank() && !it?.code.isNullOrBlank() && it != null) {
                            it.translate()
                        } else null
                    }
                    else null
                }?.takeIf { it.isNotEmpty() }
                ?: return null
        val selectedShop = extras?.shop()?.toShop()

        return GoToCatSpan(
            categoryName,
            spans,
            selectedShop
        )
    }

    /**
     * The name and byId default to "". Null postParams entries are dropped. The filters snapshot
     * may be null, and both boolean flags default to false when extras are missing.
     */
    private fun buildLeafCategory(id: Long): RouteKey = GoToLeafCategory(
        id,
        attributes?.name ?: "",
        extras?.byId()?.takeIf { !it.isBlank() } ?: "",
        extras?.postParams()?.mapNotNull {
            it?.toListingKeyword()
        } ?: emptyList(),
        buildFiltersSnapshot(),
        extras?.hasAdditionalServices() ?: false,
        extras?.fastFoodCalendarPrice() ?: false
    )

    private fun buildCategory(id: Long): RouteKey = GoToCategory(id, attributes?.name ?: "")

    /**
     * Only SLM and OTHER_COURIER are routed. Both need extras.url, and give null if it is
     * absent.
     */
    private fun buildTracking() = extras?.orderDetails()?.courier()?.let {
        when (it) {
            Courier.SLM -> extras?.url()?.let { url -> GoToTracking(Courier.SLM, url) }
            Courier.OTHER_COURIER -> extras?.url()?.let { url -> GoToTracking(Courier.OTHER_COURIER, url) }
            else -> null
        }
    }

    /**
     * When buildFiltersSnapshot returns null, an empty FiltersSnapshot() is used instead. Present
     * postParams, even an empty list, become ListingKeywords, while absent ones give null.
     * Keywords give loopback params only when present.
     */
    private fun buildApplyFilters() = ApplyFiltersAction(
        buildFiltersSnapshot() ?: FiltersSnapshot(),
        extras?.categoryId(),
        extras?.postParams()?.mapNotNull {
            it?.toListingKeyword()
        }?.let(::ListingKeywords),
        extras?.let {
            it.keywords()?.let { it1 ->
                LoopbackUrlParams(it1)
            }
        }
    )

    /**
     * Merges the selected filters with custom price ranges. For example, filters [{id:3,
     * name:"Brand"}, {id:-1}] and customRanges {"3":r1, "7":r2, "x":r3} give filter 3 with r1's
     * bounds, plus filter 7 with r2's bounds and an empty name. "x" and id -1 are dropped.
     */
    private fun buildFiltersSnapshot(): FiltersSnapshot? {
        val extras = extras ?: return null
        // Null entries and entries with id -1 are removed before any lookup.
        val filters = (extras.filters() ?: emptyList()).filterNotNull().filter { it.id != -1L }
        val customRanges = extras.customRanges() ?: emptyMap()
        val filterIds = filters.map { it.id }.toSet()
        val appliedFilters = filters.map { filter ->
            val range = customRanges[filter.id.toString()]
            AppliedFilter(filter.id, filter.name ?: "", range?.min(), range?.max())
        }
        // Custom ranges whose filter is not part of the selected filters
        val rangeFilters = customRanges.mapNotNull { (key, value) ->
            val filterId = key.toLongOrNull() ?: return@mapNotNull null
            if (value != null && !filterIds.contains(filterId)) {
                AppliedFilter(filterId, "", value.min(), value.max())
            } else {
                null
            }
        }
        val allFilters = (appliedFilters + rangeFilters).toMutableList()
        // Missing or negative prices become -1f through toFloatOrDefault.
        val minPrice = extras.minPrice().toFloatOrDefault()
        val maxPrice = extras.maxPrice().toFloatOrDefault()
        // null is returned only when there are no filters and neither price is set. A single valid
        // price, such as minPrice 10.0, is enough to build a snapshot.
        if (allFilters.isEmpty() && minPrice == -1f && maxPrice == -1f) {
            return null
        }
        return FiltersSnapshot(allFilters, minPrice = minPrice, maxPrice = maxPrice)
    }

    /**
     * Reads the same checkOutPayment.request value that buildAsyncAction and buildUpdateContent
     * use, so only the type string tells these three apart.
     */
    private fun buildCheckoutPayment() = extras?.checkOutPayment()?.request()?.let {
        GoToPayment(it)
    }

    /**
     * Rejects only a null or blank url. The caller has already applied the isURI check.
     */
    private fun buildUrl() = extras?.url()?.takeIf { !it.isBlank() }?.let {
        GoToUrl(it)
    }

    /**
     * The url must be non-blank and accepted by WebUrl.from. buildOpenPdf applies the same rules.
     */
    private fun buildCustomTab(): GoToCustomTab? {
        val source = extras?.url()?.takeIf { !it.isBlank() } ?: return null
        return WebUrl.from(source)?.let { GoToCustomTab(it) }
    }

    private fun buildOpenPdf(): GoToOpenPdf? {
        val source = extras?.url()?.takeIf { !it.isBlank() } ?: return null
        return WebUrl.from(source)?.let { GoToOpenPdf(it) }
    }

    /**
     * requiresAuth is true only when age() returns true. A null or false value gives false.
     */
    private fun buildWebView(): GoToWebView? {
        val source = extras?.url()?.takeIf { !it.isBlank() } ?: return null
        val requiresAuth = extras?.age() == true
        val url = WebUrl.from(source) ?: return null
        return GoToWebView(url, requiresAuth)
    }

    private fun buildAsyncAction() = extras?.checkOutPayment()?.request()?.let {
            AsyncAction(it)
        }

    /**
     * Appends an app_redirect_uri query parameter with a fixed value. "&" is used when the url
     * already contains '?' and "?" otherwise, so "…/pay?a=1" becomes
     * "…/pay?a=1&app_redirect_uri=…". The result of WebUrl.from is passed to build even when it is
     * null.
     */
    private fun buildPaymentWebView() = extras?.url()
        ?.let {
            GoToPaymentWebView.build(WebUrl.from(it + (if (it.contains('?')) "&" else "?") + "app_redirect_uri=shopapp://ecommerce"))
        }

    /**
     * key and type must both be non-blank. key is used as the recommendations title and type as
     * the recommendations type.
     */
    private fun buildRecommendations(productId: Long): GoToSkuRecommendations? {
        val key: String = extras?.key()?.takeIf { it.isNotBlank() } ?: return null
        val type = extras?.type()
            ?.takeIf { it.isNotBlank() }
            ?.let { RecommendationsType(it) }
            ?: return null

        return GoToSkuRecommendations(
            productId,
            RecommendationsTitle(key),
            type
        )
    }

    /**
     * A null or empty coupon code gives no action. buildAddCoupon follows the same rule.
     */
    private fun buildRemoveCoupon() = extras?.couponCode()?.takeIf { it.isNotEmpty() }?.let {
        CouponAction.RemoveCoupon(NonBlankString(it))
    }

    private fun buildAddCoupon() = extras?.couponCode()?.takeIf { it.isNotEmpty() }?.let {
        CouponAction.AddCoupon(NonBlankString(it))
    }

    /**
     * The shop id comes from the first non-null postParams entry named "shop_id", with its value
     * parsed by toLong. Both the shop id and the category may be null, and the route is still
     * built.
     */
    private fun buildCart() = GoToCart(
        extras?.postParams()?.filterNotNull()?.find { it.name == "shop_id" }?.value?.toLong(),
        extras?.categoryId()
    )

    private fun buildUpdateContent() = extras?.checkOutPayment()?.request()
        ?.let {
           UpdateContent(it)
        }

    /**
     * Reads the top-level url, not extras.url.
     */
    private fun buildUpdateSections(): Command? = WebUrl.from(url)?.let {
        UpdateSections(it)
    }

    /**
     * Needs a non-blank request form and both a web-view url and an sdk url that WebUrl.from
     * accepts. If any piece is missing, null is returned. buildPassKeyRegistration applies the
     * same rules to its own payload.
     */
    private fun buildPassKeySignIn(): PassKeySignInCommand? {
        val authenticationPayload: WalletAuthenticationPayload = extras?.walletAuthPayload() ?: return null
        val requestForm = authenticationPayload.requestForm()?.nonBlankString() ?: return null
        return PassKeySignInCommand(
            requestForm,
            WebUrl.from(authenticationPayload.webViewUrl()) ?: return null,
            WebUrl.from(authenticationPayload.sdkUrl()) ?: return null
        )
    }

    private fun buildPassKeyRegistration(): PassKeyRegistrationCommand? {
        val registrationPayload: WalletAuthenticationRegistrationPayload = extras?.walletAuthRegPayload() ?: return null
        val requestForm = registrationPayload.requestForm()?.nonBlankString() ?: return null
        return PassKeyRegistrationCommand(
            requestForm,
            WebUrl.from(registrationPayload.webViewUrl()) ?: return null,
            WebUrl.from(registrationPayload.sdkUrl()) ?: return null
        )
    }

    /**
     * Needs a non-blank wallet response and a requestUrl that WebUrl.from accepts.
     */
    private fun buildGooglePay(): GooglePayCommand? = extras?.walletResponse()?.response()?.nonBlankString()?.let {
        GooglePayCommand(
            it,
            WebUrl.from(extras?.walletResponse()?.requestUrl()) ?: return null
        )
    }


    /**
     * Reads the top-level url. buildMoreFiltersModal, buildFiltersBottomSheet,
     * buildOfficialReseller and buildCategoryNavigation do the same.
     */
    private fun buildAdditionalServices(): OpenAdditionalServicesPromo? {
        val source = WebUrl.from(url) ?: return null
        return OpenAdditionalServicesPromo(source)
    }

    private fun buildSpecificationExplanation(): Command? =
        extras?.basicSkuSpecsSection()?.info()?.let { OpenSkuExplanation(it) }

    private fun buildBrireTor(): ShowBrireTor? =
        extras?.brireTor()?.commentable()?.let { ShowBrireTor(it) }

    /**
     * Reads pickUpOrder as a property rather than through an accessor, and needs its order to be
     * present.
     */
    private fun buildLocker(): OpenLocker? {
        val pickupOrder = extras?.pickUpOrder?.order() ?: return null
        return OpenLocker(pickupOrder)
    }

    /**
     * Always builds a command, even without extras, using an empty keyword map in that case.
     */
    private fun buildOneClickBuy() = StartOneClickBuy(LoopbackUrlParams(extras?.keywords() ?: emptyMap()))

    private fun buildMoreFiltersModal() = WebUrl.from(url)?.let {
        OpenBraroRenModal(
            it,
            extras?.keywords()?.let(::LoopbackUrlParams)
        )
    }

    /**
     * A null or blank number gives no route.
     */
    private fun buildTelephone(number: String?) = number?.takeIf { !it.isBlank() }?.let { GoToTelephone(NonBlankString(it)) }

    // BottomSheets

    private fun buildSizesBottomSheet() = OpenSizesBottomSheet(
        extras?.keywords()?.let(::LoopbackUrlParams)
    )

    /**
     * Builds nothing when sizeGuideSource is null.
     */
    private fun buildSizeGuide() = extras?.sizeGuideSource()?.let(::OpenSizeGuide)

    /**
     * Only the url is required. keywords and childType may both be null.
     */
    private fun buildFiltersBottomSheet(): OpenFiltersBottomSheet? {
        val source = WebUrl.from(url) ?: return null
        val keywords = extras?.keywords()?.let(::LoopbackUrlParams)
        val cloneType = extras?.childType().nonBlankString()
        return OpenFiltersBottomSheet(source, keywords, cloneType)
    }

    /**
     * The early return inside the argument list makes the whole builder return null when the url
     * is rejected.
     */
    private fun buildOfficialReseller(): OpenOfficialResellerDrawer? = OpenOfficialResellerDrawer(
        WebUrl.from(url) ?: return null
    )

    private fun buildCategoryNavigation() = WebUrl.from(url)?.let {
        OpenCategoryNavigation(it)
    }

    /**
     * buildBargain, buildPlusInfo, buildInfoBottomSheet and buildLanveTia each unwrap one nested
     * extras block and return null when either level is missing.
     */
    private fun buildBargain() = extras?.bargainData()?.bargainInfo()?.let(::OpenBargainAction)

    private fun buildPlusInfo() = extras?.plusInfoSection()?.info()?.let{
        OpenPlusInfo(it)
    }

    private fun buildInfoBottomSheet() = extras?.bottomSheetModal?.modalInfo()?.let{
        OpenInfoBottomSheet(it)
    }

    private fun buildLanveTia() = extras?.lanveTiaData()?.lanveTiaInfo()?.let(::OpenLanveTiaAction)

    /**
     * Wraps the single converted video in a one-item list that starts at index 0.
     */
    private fun buildMediaBrowser() = extras
        ?.let {
            extras -> extras.showVideo()
            ?.let{video -> video.toVideo() }
            ?.let { video -> GoToMediaBrowser(listOf(video), 0, null) }
        }

    /**
     * The profile id must pass isURI. quantity is passed through and may be null.
     */
    private fun buildSocialConnections(mode: SocialConnectionMode): GoToSocialConnections? {
        if (!attributes?.profileId().isURI()) return null
        return GoToSocialConnections(attributes?.profileId()?.nonBlankString()!!, attributes?.quantity(), mode)
    }

    /**
     * Needs a non-blank baseUrl.
     */
    private fun buildThankYou(): GoToThankYou? {
        return extras?.baseUrl()?.nonBlankString()?.let {
            GoToThankYou(it)
        }
    }

    // SECTIONS

    private fun buildGaldeDor(): ShowGaldeDor? {
        // Each section item is converted to an action, and only GoToSections results are kept
        // while any other action type is dropped. A null item list gives null, while an
        // all-filtered list still gives a modal with no entries. columns defaults to 0.
        return extras
            ?.sectionItems()
            ?.mapNotNull { it?.toAction() }
            ?.filterIsInstance<GoToSections>()
            ?.let { actions ->
                ShowGaldeDor(
                    title?.nonBlankString(),
                    ArrayList(actions),
                    extras?.columns() ?: 0,
                    extras?.contentType().toContentType(),
                    when {
                        // direction "stack" is checked before display "tabs", so a payload that
                        // sets both opens as STACK.
                        extras?.direction() == "stack" -> ModalSheetType.STACK
                        extras?.display() == "tabs" -> ModalSheetType.TABS
                        else -> ModalSheetType.DEFAULT
                    }
                )
            }
    }

    /**
     * Uses extras.url, not the top-level url. A missing attribute id becomes -1L.
     * hasAdditionalServices counts only when it is explicitly true. postParams stays null when
     * absent.
     */
    private fun buildSections(): GoToSections? {
        val source = WebUrl.from(extras?.url()) ?: return null
        val urlParams = extras?.keywords()?.let(::LoopbackUrlParams)
        val id = attributes?.id() ?: -1L
        return GoToSections(
            source,
            extras?.hasAdditionalServices() == true,
            urlParams,
            id,
            extras?.postParams()?.mapNotNull { it?.toListingKeyword() },
            title?.nonBlankString()
        )
    }

    /**
     * Keeps only terms whose name and value are both non-blank. Absent postParams give an empty
     * list. buildOptions and buildAddressPicker filter terms the same way.
     */
    private fun buildValmeTia() = ShowValmeTiaAction(
        extras?.postParams()?.mapNotNull { term ->
            term?.name.nonBlankString()
                ?.let { name -> term?.value.nonBlankString()?.let { value -> DeliverySlotTerm(name, value) } }
        } ?: emptyList()
    )

    private fun buildOptions() = GoToOptions(
        extras?.postParams()?.mapNotNull { term ->
            term?.name.nonBlankString()
                ?.let { name -> term?.value.nonBlankString()?.let { value -> Term(name, value) } }
        } ?: emptyList()
    )

    private fun buildAddressPicker() = ShowAddressPickerAction(
        extras?.postParams()?.mapNotNull { term ->
            term?.name.nonBlankString()
                ?.let { name -> term?.value.nonBlankString()?.let { value -> Term(name, value) } }
        } ?: emptyList()
    )

    /**
     * buildDeferred, buildReplaceContent and buildPartialUpdate read extras.url, not the top-level
     * url.
     */
    private fun buildDeferred() = WebUrl.from(extras?.url())?.let {
        DeferredRouteKey(it)
    }

    /**
     * A negative or missing tab index gives no command.
     */
    private fun buildChangeTab() = extras?.tab()?.takeIf { it >= 0 }?.let { ChangeTab(it) }

    private fun buildProducts() = OpenProducts

    private fun buildReplaceContent() = WebUrl.from(extras?.url())?.let {
        ReplaceContent(it)
    }

    private fun buildPartialUpdate() = WebUrl.from(extras?.url())?.let {
       PartialUpdateSection(it)
    }

    /**
     * The top-level url is used when it is non-null, and extras.url only when it is null. A set
     * but rejected top-level url gives null without trying extras.url. Missing sendData becomes an
     * empty map.
     */
    private fun buildSendData(): SendData? {
        val source = WebUrl.from(url ?: extras?.url()) ?: return null
        return SendData(source, extras?.sendData() ?: emptyMap())
    }

    /**
     * Unknown tab names are dropped, and absent orders give an empty list.
     */
    private fun buildOrders() = GoToOrders(
        extras?.orders()
            ?.mapNotNull {
                when (it) {
                    "ecommerce" -> OrdersTab.ECOMMERCE
                    "groceries" -> OrdersTab.GROCERIES
                    "saved" -> OrdersTab.SAVED
                    else -> null
                }
            } ?: emptyList()
    )

    /**
     * A null or unrecognised favoritesTab maps to Tab.UNKNOWN. The sub tab is paired with it
     * unchanged and may be null.
     */
    private fun buildFavorites(): GoToUserFavorites {
        val tab = when (extras?.favoritesTab()) {
            "default" -> Tab.DEFAULT
            "ecommerce" -> Tab.ECOMMERCE
            "posts" -> Tab.POSTS
            "custom" -> Tab.CUSTOM
            else -> Tab.UNKNOWN
        }
        return GoToUserFavorites(tab to extras?.subTab())
    }

    private fun buildListingDiscussions() = attributes?.id()?.let {
        GoToListingDiscussions(it)
    }

    /**
     * Needs both the listing id from attributes and the discussionId from extras. openComposer may
     * be null.
     */
    private fun buildListingDiscussion() = attributes?.id()?.let { listingId ->
        extras?.discussionId()?.let { discussionId ->
            GoToListingDiscussion(
                listingId,
                discussionId,
                extras?.openComposer()
            )
        }
    }

    /**
     * The attribute name must be non-blank. A missing title becomes "".
     */
    private fun buildPublicList(id: Long): GoToPublicList? {
        val name = attributes?.name?.takeIf { !it.isBlank() } ?: return null
         return GoToPublicList(id, name, title ?: "")
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any change to one must be
     * mirrored in the other.
     */
    class RouteActionCreator : Parcelable.Creator<RestRouteAction> {

        /**
         * A presence int of 0 means the nested object was null and no data follows for it. Any
         * other value means its parcel data comes next.
         */
        override fun createFromParcel(source: Parcel): RestRouteAction {
            return RestRouteAction(
                type = source.readString(),
                title = source.readString(),
                attributes = if (source.readInt() == 0) null else RestRouteActionAttributes.CREATOR.createFromParcel(source),
                extras = if (source.readInt() == 0) null else RestRouteActionExtras.CREATOR.createFromParcel(source),
                url = source.readString()
            )

        }

        override fun newArray(size: Int): Array<RestRouteAction?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Writes type, then title, then a 0/1 presence flag followed by attributes when present, then
     * the same for extras, and finally url.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes!!.writeToParcel(dest, flags)
        }
        if (extras == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extras!!.writeToParcel(dest, flags)
        }
        dest.writeString(url)
    }
}

/**
 * Only "max_height" selects MAX_HEIGHT. null and every other value give WRAP_CONTENT.
 */
private fun String?.toContentType() =
    when (this) {
        "max_height" -> ContentType.MAX_HEIGHT
        else -> ContentType.WRAP_CONTENT
    }

/**
 * null or negative values become -1f, and the rest are converted unchanged. For example, 12.5
 * gives 12.5f, 0.0 gives 0f and -3.0 gives -1f.
 */
private fun Double?.toFloatOrDefault() =
    when {
        this != null && this >= 0.0 -> toFloat()
        else -> -1f
    }
