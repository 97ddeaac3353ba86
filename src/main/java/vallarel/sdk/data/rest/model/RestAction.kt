/*
 * Converts a server action description (type, title, attributes, extras, url) into an app Action,
 * and carries that description across Android Parcels. toAction first asks buildActionForType for
 * a command keyed on type. If that gives null it asks buildRouteKey for a navigation route, and
 * either result gets a nested action from extras attached, built by the nested object's own
 * toAction. Each private builder reads only the fields its type needs and yields null when a
 * required value is missing or blank. writeToParcel and CREATOR must write and read the five
 * fields in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import favorites.FavoritesTabType

import routing.CourierType
import helpcenter.HelpCenterType

import sections.SectionsDisplayType

import text.StringNormalizer

import validation.NullableStringChecker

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
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.filters.AppliedFilter
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.domain.entities.order.OrdersTab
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

/**
 * Represents an Action API response model.
 */
@JsonObject
class RestAction(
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

    /**
     * Builds the [Command] for [type], falling back to a [RouteKey].
     * A nested action from the extras is attached to the result.
     *
     * @return [Action]
     */
    fun toAction(): Action? = buildActionForType()
        .attachNestedAction()
        ?: buildRouteKey().attachNestedAction()

    /**
     * The receiver itself is returned through apply, so a non-null action stays non-null whatever
     * happens to the nested one. nextAction is only set when extras.nextAction converts to a
     * non-null action, so an unusable nested entry leaves it untouched. The nested conversion
     * calls toAction again, so chains nest to any depth the data holds.
     */
    private fun Action?.attachNestedAction() = this?.apply {
        extras?.nextAction?.toAction()?.let { nestedAction ->
            nextAction = nestedAction
        }
    }

    /**
     * Reached only when buildActionForType gave null. Branches are plain string comparisons
     * checked top to bottom, and the first match wins. Types that need an id from attributes sit
     * in the final else branch, where a missing attributes.id makes every one of them null.
     */
    private fun buildRouteKey(): RouteKey? = when {
        type == "unit_test" -> TestOnlyRouteKey
        type == "home" -> buildHomeAction()
        type == "close_webview" -> GoToPreviousScreen
        type == "orders" -> buildOrdersAction()
        type == "privacy_settings" -> GoToPrivacySettings
        type == "staging_list" -> GoToZenvaTix
        // The order route needs the top-level url, not extras.url; when WebUrl.from gives null the
        // branch yields no route.
        type == "order" -> WebUrl.from(url)?.let {
            GoToWebView(
                url = it,
                loopbackEnabled = true
            )
        }
        type == "helpcenter" -> buildHelpCenterAction()
        type == "favorites" -> buildFavoritesAction()
        type == "category_discussions_index" -> buildCategoryDiscussionsAction()
        type == "category_discussion_show" -> buildCategoryDiscussionAction()
        // This branch matches only when extras.url has text. Otherwise no later branch names
        // "url", so it reaches the else branch and yields null. The open mode picks the builder:
        // "pdf" gives GoToOpenPdf, and a missing or unlisted mode falls to buildUrlAction.
        type == "url" && NullableStringChecker.hasText(extras?.url) -> when (extras?.urlOpenMode) {
            "chrome_tab" -> buildChromeTabAction()
            "modal_webview", "webview" -> buildWebViewAction()
            "pdf" -> buildPdfAction()
            else -> buildUrlAction()
        }
        type == "category_video" -> extras?.categoryId?.let(::GoToCategoryVideo)
        type == "catspan" -> buildCatSpanAction()
        type == "cart" -> buildCartAction()
        type == "user_notifications" -> GoToUserNotifications
        type == "new_product_review" -> buildSkuReviewEditorAction(
            openType = GoToSkuReviewEditor.OpenType.NewReview(
                positionToHighlight = extras?.positionToHighlight
            )
        )
        type == "courier_tracking" -> buildCourierTrackingAction()
        type == "user_preferences" -> GoToUserPreferences
        type == "user_communication_settings" -> GoToUserCommunicationSettings
        type == "youtube_media" -> buildYoutubeMediaAction()
        type == "new_user_video" -> GoToVideoUpload
        type == "telephone" -> buildTelephoneAction(extras?.telephone)
        // Only a userId for which hasText holds builds a profile route; any other userId makes
        // this branch null.
        type == "public_profile" -> if (NullableStringChecker.hasText(attributes?.userId)) {
            GoToPublicProfile(
                userId = attributes?.userId?.let(StringNormalizer::nonBlankOrNull)!!
            )
        } else null
        // attributes.id is used as the video id of a deep-link source; without it there is no
        // route.
        type == "short_video" -> attributes
            ?.id
            ?.let { videoId ->
                GoToVideo(
                    source = RouteSourceDeepLink(videoId),
                    currentRoute = AppLocation.SHORT_VIDEO
                )
            }
        // Both a missing and an empty loopbackParams map give null. A missing origin is passed
        // through orEmpty.
        type == "short_videos_list" -> extras?.loopbackParams?.let { params ->
            if (params.any()) {
                GoToVideo(
                    source = RouteSourceVideosList(
                        params = LoopbackUrlParams(params),
                        origin = extras?.origin.orEmpty()
                    )
                )
            } else null
        }
        type == "payment_webview" -> buildPaymentWebViewAction()
        type == "followers" -> buildSocialConnectionsAction(SocialConnectionMode.FOLLOWERS)
        type == "following" -> buildSocialConnectionsAction(SocialConnectionMode.FOLLOWING)
        type == "category_filter_groups" -> buildGroceriesCategoriesAction()
        type == "promos" -> GoToOffers
        type == "defer" -> buildDeferredRouteKey()
        type == "account_reviews" -> GoToUserReviews
        type == "settings" -> GoToSettings
        type == "show_options" -> buildOptionsAction()
        type == "sections" -> buildSectionsAction()
        type == "bottom_sheet_filter_groups" -> buildFiltersBottomSheetAction()
        type == "checkout_payment" -> buildCheckoutPaymentAction()
        type == "thank_you" -> buildThankYouAction()
        else -> attributes?.id?.let {
            // construct by extracting id from attributes
            when {
                type == "sku" -> buildSkuAction(it)
                // The leaf flag is checked first. A category whose leaf is false or null falls to
                // the next branch, which carries only id and name.
                type == "category" && attributes?.leaf == true -> buildLeafCategoryAction(it)
                type == "category" -> buildCategoryAction(it)
                type == "edit_product_review" -> buildSkuReviewEditorAction(
                    openType = GoToSkuReviewEditor.OpenType.EditReview(
                        reviewId = it
                    )
                )
                type == "shop" -> GoToShop(it)
                type == "recommendations" -> buildRecommendationsAction(it)
                type == "custom_favorite_list" -> buildPublicListAction(it)
                else -> null
            }
        }
    }

    /**
     * openSection is lowercased before matching, so "Reviews" and "REVIEWS" both give REVIEWS; an
     * unlisted or missing value gives NONE. For "qna" a missing questionId becomes -1L. Null
     * entries in appliedTerms are dropped. A category is only attached when extras.categoryId
     * exists, named from attributes or left empty.
     */
    private fun buildSkuAction(id: Long) = GoToSku(
        skuId = id,
        openSectionType = extras?.openSection?.lowercase()?.let { openType ->
            when (openType) {
                "description" -> OpenSkuSection.DESCRIPTION
                "qna" -> OpenSkuSection.QNA(questionId = extras?.questionId ?: -1L)
                "specs" -> OpenSkuSection.SPECIFICATIONS
                "shops" -> OpenSkuSection.SHOPS
                "reviews" -> OpenSkuSection.REVIEWS
                else -> OpenSkuSection.NONE
            }
        } ?: OpenSkuSection.NONE,
        searchTerms = extras?.appliedTerms?.mapNotNull { it?.toListingKeyword() } ?: emptyList(),
        category = extras?.categoryId?.let {
            vallarel.sdk.domain.entities.category.Category(
                id = it,
                name = attributes?.getName().orEmpty()
            )
        },
        context = extras?.skuContext?.toSkuContext(),
        tracking = extras?.campaignTracking?.let(CampaignTrackingMapper::toSingleCampaignTracking)
    )

    /**
     * appliedFilters may be null here, unlike buildApplyFiltersAction, which substitutes an empty
     * snapshot. A null or blank keyphrase becomes an empty sort, and both flags default to false.
     */
    private fun buildLeafCategoryAction(id: Long) = GoToLeafCategory(
        id = id,
        sort = extras?.keyphrase.takeIf { it.isNullOrBlank().not() } ?: "",
        searchTerms = extras?.appliedTerms?.mapNotNull { it?.toListingKeyword() } ?: emptyList(),
        searchKey = attributes?.getName().orEmpty(),
        appliedFilters = buildFiltersSnapshot(),
        isBackInStockFilterEnabled = extras?.backInStockFilterEnabled ?: false,
        shouldSkipModeChooser = extras?.skipModeChooser ?: false,
    )

    private fun buildCategoryAction(id: Long) = GoToCategory(
        id = id,
        searchKey = attributes?.getName().orEmpty()
    )

    /**
     * Always returns an action. searchTerms and tracking stay null when their extras are missing,
     * while a null snapshot is replaced by FiltersSnapshot().
     */
    private fun buildApplyFiltersAction() =
        ApplyFiltersAction(
            appliedFilters = buildFiltersSnapshot() ?: FiltersSnapshot(),
            categoryId = extras?.categoryId,
            searchTerms = extras?.appliedTerms?.mapNotNull { it?.toListingKeyword() }?.let(::ListingKeywords),
            tracking = extras?.loopbackParams?.let(::LoopbackUrlParams),
        )

    /**
     * categoryId is required. Missing loopback params become tracking over an empty map, not null
     * tracking.
     */
    private fun buildGroceriesCategoriesAction(): GoToGroceriesCategories? {
        val categoryId = extras?.categoryId ?: return null
        return GoToGroceriesCategories(
            categoryId = categoryId,
            tracking = LoopbackUrlParams(extras?.loopbackParams ?: mapOf())
        )
    }

    /**
     * Both the title and the type must be non-blank. Either one missing or blank gives null before
     * anything is built.
     */
    private fun buildRecommendationsAction(skuId: Long): GoToSkuRecommendations? {
        val title = extras?.recommendationsTitle
        if (title.isNullOrBlank()) {
            return null
        }
        val type = extras?.recommendationsType
        if (type.isNullOrBlank()) {
            return null
        }
        return GoToSkuRecommendations(
            skuId = skuId,
            title = RecommendationsTitle(title),
            type = RecommendationsType(type)
        )
    }

    /**
     * A missing or blank url returns early, and the remaining string must also pass WebUrl.from.
     * The webview and pdf builders below follow the same two checks.
     */
    private fun buildChromeTabAction(): Action? {
        val url = extras?.url.takeIf { it.isNullOrBlank().not() } ?: return null
        return WebUrl.from(url)?.let { GoToCustomTab(url = it) }
    }

    private fun buildWebViewAction(): Action? {
        val url = extras?.url.takeIf { it.isNullOrBlank().not() } ?: return null
        // The browser button stays enabled unless extras explicitly disables it.
        val disableToolbarBrowserButton = extras?.disableToolbarBrowserButton ?: false
        return WebUrl.from(url)?.let { GoToWebView(it, disableToolbarBrowserButton) }
    }

    private fun buildPdfAction(): Action? {
        val url = extras?.url.takeIf { it.isNullOrBlank().not() } ?: return null
        return WebUrl.from(url)?.let { GoToOpenPdf(it) }
    }

    /**
     * Unlike the three builders above, the string goes to GoToUrl without WebUrl.from, so only
     * blankness is checked.
     */
    private fun buildUrlAction(): Action? {
        val url = extras?.url.takeIf { it.isNullOrBlank().not() } ?: return null
        return GoToUrl(url)
    }

    /**
     * Always returns a home route. Tracking is added only when loopbackParams exists.
     */
    private fun buildHomeAction(): GoToHome =
        extras?.loopbackParams?.let { GoToHome(tracking = LoopbackUrlParams(it)) } ?: GoToHome()

    /**
     * The return null inside the argument leaves the function before GoToPayment is built when
     * extras.request is missing or its conversion gives null.
     */
    private fun buildCheckoutPaymentAction(): GoToPayment? =
        GoToPayment(paymentWebViewRedirectUrl = extras?.request?.toApiDefinedRequest() ?: return null)

    /**
     * Same early-return pattern: no WebUrl from extras.url means no deferred route.
     */
    private fun buildDeferredRouteKey(): DeferredRouteKey? =
        DeferredRouteKey(url = WebUrl.from(extras?.url) ?: return null)

    /**
     * Reads the top-level url, not extras.url. A blank filtersTitle becomes a null title.
     */
    private fun buildFiltersBottomSheetAction(): OpenFiltersBottomSheet? {
        val url = WebUrl.from(url) ?: return null
        return OpenFiltersBottomSheet(
            url = url,
            tracking = extras?.loopbackParams?.let(::LoopbackUrlParams),
            title = StringNormalizer.nonBlankOrNull(extras?.filtersTitle),
        )
    }

    /**
     * Also reads the top-level url. Two type strings in buildActionForType lead here.
     */
    private fun buildMoreFiltersModalAction(): OpenBraroRenModal? {
        val url = WebUrl.from(url) ?: return null
        return OpenBraroRenModal(
            url = url,
            tracking = extras?.loopbackParams?.let(::LoopbackUrlParams),
        )
    }

    /**
     * Merges filters from extras.filters with numeric-keyed ranges from extras.customRanges. Null
     * entries and filters with id -1 are dropped. A range whose key matches a kept filter id is
     * attached to that filter, and a numeric key with no matching filter becomes its own entry
     * with an empty value. Example: filters [{5,"Red"},{-1}] with ranges {"5":10..20, "7":1..2,
     * "x":3..4} give (5,"Red",10,20) and (7,"",1,2), while "x" fails toLongOrNull.
     */
    private fun buildFiltersSnapshot(): FiltersSnapshot? {
        val extrasV0 = extras ?: return null

        val rawAppliedFilters = extrasV0.filters.orEmpty().filterNotNull()
        val validAppliedFilters = rawAppliedFilters.filter { it.id != -1L }

        val priceRangeByKey = extrasV0.customRanges.orEmpty()
        // These ids keep the second pass from adding a range-only entry for a key that already has
        // an entry from filters.
        val apiFilterKeys = validAppliedFilters.map { it.id }.toSet()

        val fromApiFilters = validAppliedFilters.map { filter ->
            val priceRange = priceRangeByKey[filter.id.toString()]
            AppliedFilter(
                key = filter.id,
                value = filter.name.orEmpty(),
                min = priceRange?.min,
                max = priceRange?.max,
            )
        }

        val fromPriceRange = priceRangeByKey.mapNotNull { (filterKey, priceRange) ->
            val keyAsLong = filterKey.toLongOrNull() ?: return@mapNotNull null

            if (priceRange != null && keyAsLong !in apiFilterKeys) {
                AppliedFilter(
                    key = keyAsLong,
                    value = "",
                    min = priceRange.min,
                    max = priceRange.max
                )
            } else null
        }
        val appliedFilters = (fromApiFilters + fromPriceRange).toMutableList()

        val minFloat = extrasV0.rangeMin.parseNonNegativeFloat()
        val maxFloat = extrasV0.rangeMax.parseNonNegativeFloat()

        // Null only when no filter survived and both bounds are the -1f sentinel. For example,
        // rangeMin 0.0 alone still builds a snapshot with min 0f and max -1f.
        return if (appliedFilters.isEmpty() && minFloat == -1f && maxFloat == -1f) {
            null
        } else {
            FiltersSnapshot(
                appliedFilters = appliedFilters,
                min = minFloat,
                max = maxFloat
            )
        }
    }

    /**
     * Null or negative values become -1f, the sentinel checked at 414, while 0.0 is kept as 0f.
     */
    private fun Double?.parseNonNegativeFloat(): Float = this?.takeIf { it >= 0 }?.toFloat() ?: -1f

    private fun buildAdditionalServicesPromoAction(): OpenAdditionalServicesPromo? {
        val url = WebUrl.from(url) ?: return null
        return OpenAdditionalServicesPromo(url)
    }

    private fun buildSizesBottomSheetAction() = OpenSizesBottomSheet(
        tracking = extras?.loopbackParams?.let(::LoopbackUrlParams)
    )

    /**
     * Null when extras has no sizeGuideId.
     */
    private fun buildSizeGuideAction() = extras?.sizeGuideId?.let(::OpenSizeGuide)

    /**
     * Always built; missing loopback params become an empty map.
     */
    private fun buildOneClickBuyAction() =
        StartOneClickBuy(
            tracking = LoopbackUrlParams(extras?.loopbackParams ?: mapOf())
        )

    private fun buildLockerAction() =
        extras?.lockerOrder?.toPickupOrder()?.let { OpenLocker(it) }

    /**
     * shopId comes from the first non-null appliedTerms entry keyed "shop_id", parsed with toLong;
     * without such an entry it stays null. The route itself is always returned.
     */
    private fun buildCartAction(): GoToCart {
        val shopId = extras?.appliedTerms
            ?.filterNotNull()
            ?.firstOrNull { it.key == "shop_id" }
            ?.value
            ?.toLong()
        return GoToCart(
            shopId = shopId,
            productId = extras?.categoryId,
        )
    }

    private fun buildCatSpanAction(): GoToCatSpan? {
        // A missing or blank keyphrase gives null. A missing category list, or one that ends up
        // empty after filtering, also gives null. The shop is optional.
        val keyphrase = extras?.keyphrase?.takeIf { !it.isBlank() } ?: return null
        // only categories with an id, a name and a code are kept
        val categories = extras?.categories
            ?.mapNotNull { category ->
                if (category != null && category.id != -1L &&
                    !category.name.isNullOrBlank() && !category.code.isNullOrBlank()
                ) {
                    CategoryMapper.toCategory(category)
                } else {
                    null
                }
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return null
        return GoToCatSpan(keyphrase, categories, extras?.shop?.toShop())
    }

    /**
     * Uses the top-level url; null when WebUrl.from rejects it.
     */
    private fun buildCategoryNavigationAction() = url.let(WebUrl::from)?.let(::OpenCategoryNavigation)

    /**
     * Null without attributes.id.
     */
    private fun buildCategoryDiscussionsAction() = attributes?.id?.let(::GoToListingDiscussions)

    /**
     * A missing attachmentId makes the whole function return null, through the non-local return
     * inside let. commentId is passed as searchKey and may be null.
     */
    private fun buildCategoryDiscussionAction(): GoToListingDiscussion? =
        attributes?.id?.let {
            GoToListingDiscussion(
                categoryId = it,
                attachmentId = extras?.attachmentId ?: return null,
                searchKey = extras?.commentId
            )
        }

    /**
     * The converted video becomes a one-item media list opened at index 0. There is no route when
     * the video or its conversion is missing.
     */
    private fun buildYoutubeMediaAction() = extras?.youtubeVideo?.let(VideoMapper::toVideo)?.let { video ->
        GoToMediaBrowser(
            media = listOf(video),
            selectedIndex = 0
        )
    }

    /**
     * The redirect parameter is appended with "&" to a URL that already carries a query string,
     * else with "?". WebUrl.from may still reject the result.
     */
    private fun buildPaymentWebViewAction() = extras?.url?.let {
        // A missing extras.url gives null. Otherwise the WebUrl result, which may be null, is
        // passed as is to buildWithLoopbackUrl.
        GoToPaymentWebView.buildWithLoopbackUrl(
            url = WebUrl.from(it + (if (it.contains('?')) "&" else "?") + "app_redirect_uri=exampleapp://ecommerce"),
        )
    }

    /**
     * Needs attributes and a userId for which hasText holds; the source is passed through
     * unchanged.
     */
    private fun buildSocialConnectionsAction(mode: SocialConnectionMode) = attributes?.let { attribute ->
        if (NullableStringChecker.hasText(attribute.userId)) {
            GoToSocialConnections(
                userId = StringNormalizer.nonBlankOrNull(attribute.userId)!!,
                source = attribute.source,
                socialConnectionMode = mode
            )
        } else null
    }

    /**
     * Always returns a route. A missing or unlisted collection maps to UNKNOWN, and it is paired
     * with a list id that may be null.
     */
    private fun buildFavoritesAction(): GoToUserFavorites {
        val collection = when (extras?.favoritesCollection) {
            "default" -> FavoritesTabType.DEFAULT
            "posts" -> FavoritesTabType.POSTS
            "ecommerce" -> FavoritesTabType.ECOMMERCE
            "custom" -> FavoritesTabType.CUSTOM
            else -> FavoritesTabType.UNKNOWN
        }
        return GoToUserFavorites(favoritesKey = collection to extras?.favoritesListId)
    }

    private fun buildPublicListAction(id: Long): GoToPublicList? {
        // The list name from attributes is required. The title field is reused as shareUrl, empty
        // when missing.
        val listName = attributes?.getName().takeIf { it.isNullOrBlank().not() } ?: return null
        return GoToPublicList(
            publicListId = id,
            listName = listName,
            shareUrl = title.orEmpty()
        )
    }

    /**
     * Unlisted tab names are dropped, and a missing list gives an empty one. Example:
     * ["saved","x","groceries"] gives [SAVED, GROCERIES].
     */
    private fun buildOrdersAction(): GoToOrders = GoToOrders(
        ordersTabs = extras?.ordersTabs?.mapNotNull {
            when (it) {
                "saved" -> OrdersTab.SAVED
                "ecommerce" -> OrdersTab.ECOMMERCE
                "groceries" -> OrdersTab.GROCERIES
                else -> null
            }
        }.orEmpty()
    )

    /**
     * extras.url must pass WebUrl.from. categoryId falls back to -1L without attributes.id, the
     * flag is true only when explicitly true, and a blank title becomes null.
     */
    private fun buildSectionsAction(): GoToSections? = WebUrl.from(extras?.url)?.let {
        GoToSections(
            url = it,
            isBackInStockFilterEnabled = extras?.backInStockFilterEnabled == true,
            tracking = extras?.loopbackParams?.let(::LoopbackUrlParams),
            categoryId = attributes?.id ?: -1L,
            searchTerms = extras?.appliedTerms?.mapNotNull { term -> term?.toListingKeyword() },
            title = title?.let(StringNormalizer::nonBlankOrNull),
        )
    }

    private fun buildCourierTrackingAction(): GoToTracking? {
        // Only SLM and OTHER_COURIER produce a route, and only with an extras url.
        val courier = extras?.trackingExtras?.courier ?: return null
        return when (courier) {
            CourierType.SLM -> extras?.url?.let { GoToTracking(CourierType.SLM, it) }
            CourierType.OTHER_COURIER -> extras?.url?.let { GoToTracking(CourierType.OTHER_COURIER, it) }
            else -> null
        }
    }

    /**
     * A missing helpCenter or missing ids gives null. A missing type becomes UNKNOWN, and
     * orderCode is passed as tracking.
     */
    private fun buildHelpCenterAction(): GoToHelpCenter? {
        val helpCenter = extras?.helpCenter ?: return null
        return GoToHelpCenter(
            helpCenterType = helpCenter.type ?: HelpCenterType.UNKNOWN,
            url = helpCenter.ids ?: return null,
            tracking = extras?.orderCode
        )
    }

    private fun buildLanveTiaAction() =
        extras?.lanveTiaInfo?.toLanveTiaInfo()?.let(::OpenLanveTiaAction)

    /**
     * Reads extras.url, whereas the sections update builder below reads the top-level url.
     */
    private fun buildReplaceContentCommand() =
        WebUrl.from(extras?.url)?.let(::ReplaceContent)

    private fun buildSectionsUpdateCommand() = url.let(WebUrl::from)?.let(::UpdateSections)

    private fun buildUpdateContentCommand() =
        extras?.request?.toApiDefinedRequest()?.let { UpdateContent(it) }

    /**
     * Nested section entries are converted with toAction, and only GoToSections results are kept.
     * A missing sections list gives null, but a list that filters down to empty still builds the
     * modal. A "stack" presentation wins over a "tabs" layout when both are set, and
     * defaultSectionIndex falls back to 0.
     */
    private fun buildGaldeDorAction(): ShowGaldeDor? {
        return ShowGaldeDor(
            title = title?.let(StringNormalizer::nonBlankOrNull),
            sections = extras?.sections
                ?.mapNotNull { it?.toAction() }
                ?.filterIsInstance<GoToSections>()
                ?: return null,
            defaultSectionIndex = extras?.defaultSectionIndex ?: 0,
            contentType = extras?.contentType.toContentType(),
            displayType = when {
                extras?.sectionsPresentation == "stack" -> SectionsDisplayType.STACK
                extras?.sectionsLayout == "tabs" -> SectionsDisplayType.TABS
                else -> SectionsDisplayType.DEFAULT
            }
        )
    }

    /**
     * Reads extras.url; null when WebUrl.from rejects it.
     */
    private fun buildPartialUpdateAction() =
        WebUrl.from(extras?.url)?.let(::PartialUpdateSection)

    /**
     * Only the exact string "max_height" selects MAX_HEIGHT. Null and any other value give
     * WRAP_CONTENT.
     */
    private fun String?.toContentType(): ContentType = if (this == "max_height") {
        ContentType.MAX_HEIGHT
    } else {
        ContentType.WRAP_CONTENT
    }

    /**
     * Terms whose key or value is null or blank are dropped, and missing appliedTerms give an
     * empty list. The action is always returned.
     */
    private fun buildAddressPickerAction() = ShowAddressPickerAction(
        terms = extras?.appliedTerms
            .orEmpty()
            .mapNotNull { term ->
                val key = StringNormalizer.nonBlankOrNull(term?.key)
                val value = StringNormalizer.nonBlankOrNull(term?.value)

                if (key != null && value != null) {
                    Term(key = key, value = value)
                } else {
                    null
                }
            }
    )

    /**
     * Same term filtering as the address picker; always returns GoToOptions.
     */
    private fun buildOptionsAction() = GoToOptions(
        options = extras?.appliedTerms
            .orEmpty()
            .mapNotNull { term ->
                val key = StringNormalizer.nonBlankOrNull(term?.key)
                val value = StringNormalizer.nonBlankOrNull(term?.value)

                if (key != null && value != null) {
                    Term(key = key, value = value)
                } else {
                    null
                }
            }
    )

    /**
     * Same filtering, but builds DeliverySlotTerm entries.
     */
    private fun buildValmeTiaAction() = ShowValmeTiaAction(
        terms = extras?.appliedTerms
            .orEmpty()
            .mapNotNull { term ->
                val key = StringNormalizer.nonBlankOrNull(term?.key)
                val value = StringNormalizer.nonBlankOrNull(term?.value)

                if (key != null && value != null) {
                    DeliverySlotTerm(key = key, value = value)
                } else {
                    null
                }
            }
    )

    private fun buildSendDataAction(): Action? {
        // The top-level url is preferred. When it is present but WebUrl.from gives null,
        // extras.url is not tried and the result is null. A missing payload is passed through
        // orEmpty.
        val url = url ?: extras?.url
        val target = url.let(WebUrl::from) ?: return null
        return SendData(
            url = target,
            payload = extras?.payload.orEmpty()
        )
    }

    /**
     * Null or blank numbers give null, so only a non-blank string reaches NonBlankString.
     */
    private fun buildTelephoneAction(number: String?): GoToTelephone? {
        if (number.isNullOrBlank()) {
            return null
        }

        return GoToTelephone(
            number = number.let(::NonBlankString)
        )
    }

    /**
     * Null when the explanation is missing or its conversion gives null.
     */
    private fun buildSkuExplanationCommand() =
        extras?.specificationExplanation?.toSkuSpecificationExplanation()
            ?.let { OpenSkuExplanation(it) }

    /**
     * return@let null leaves the let block, so the function yields null when the nonce is blank or
     * the gateway URL fails WebUrl.from.
     */
    private fun buildGooglePayCommand() = let {
        GooglePayCommand(
            nonce = extras?.googlePayPayload?.nonce?.let(StringNormalizer::nonBlankOrNull) ?: return@let null,
            gateway = WebUrl.from(extras?.googlePayPayload?.gatewayUrl) ?: return@let null
        )
    }

    /**
     * Null when plusInfo is missing or its conversion gives null.
     */
    private fun buildPlusInfoAction() = extras?.plusInfo?.toPlusInfo()?.let { OpenPlusInfo(it) }

    private fun buildOfficialResellerAction() = url.let(WebUrl::from)?.let(::OpenOfficialResellerDrawer)

    /**
     * Both the sku id and a non-blank sku name are required; either missing returns null from the
     * function. profileScreenTab may be null.
     */
    private fun buildSkuReviewEditorAction(openType: GoToSkuReviewEditor.OpenType): GoToSkuReviewEditor? {
        return GoToSkuReviewEditor(
            sku = extras?.sku?.id?.let {
                vallarel.sdk.domain.entities.sku.Sku(
                    id = it,
                    friendlyName = extras?.sku?.name?.takeIf { name -> name.isNotBlank() } ?: return null
                )
            } ?: return null,
            openType = openType,
            profileScreenTab = extras?.profileScreenTab
        )
    }

    /**
     * All three payload values are required: non-blank authentication data and two URLs that pass
     * WebUrl.from. Any one missing returns null.
     */
    private fun buildPassKeyRegistrationCommand(): PassKeyRegistrationCommand? = PassKeyRegistrationCommand(
        authenticationData = extras?.walletAuthenticationRegistrationPayload?.authenticationData
            ?.let(StringNormalizer::nonBlankOrNull) ?: return null,
        redirectUriSuccess = WebUrl.from(extras?.walletAuthenticationRegistrationPayload?.redirectUriSuccess)
            ?: return null,
        redirectUriFailure = WebUrl.from(extras?.walletAuthenticationRegistrationPayload?.redirectUriFailure)
            ?: return null
    )

    /**
     * Same three requirements as registration, read from walletAuthenticationPayload instead.
     */
    private fun buildPassKeySignInCommand(): PassKeySignInCommand? = PassKeySignInCommand(
        authenticationData = extras?.walletAuthenticationPayload?.authenticationData
            ?.let(StringNormalizer::nonBlankOrNull) ?: return null,
        redirectUriSuccess = WebUrl.from(extras?.walletAuthenticationPayload?.redirectUriSuccess) ?: return null,
        redirectUriFailure = WebUrl.from(extras?.walletAuthenticationPayload?.redirectUriFailure) ?: return null
    )

    private fun buildBargainAction() =
        extras?.bargainInfo?.toBargainInfo()?.let(::OpenBargainAction)

    private fun buildBrireTorAction() =
        extras?.socialCommentable?.toSocialCommentable()?.let(::ShowBrireTor)

    private fun buildProductsAction() = OpenProducts

    private fun buildLockerSuccessAction() = LockerSuccess

    private fun buildInfoBottomSheetAction() =
        extras?.infoBottomSheet?.toInfoBottomSheetData()?.let { data -> OpenInfoBottomSheet(data) }

    /**
     * A negative or missing tabIndex gives null; 0 is accepted.
     */
    private fun buildTabChangeAction() =
        extras?.tabIndex?.takeIf { it >= 0 }?.let(::ChangeTab)

    /**
     * The title serves as the result key and becomes null when blank.
     */
    private fun buildCloseOptionsAction() = CloseOptions(
        resultKey = StringNormalizer.nonBlankOrNull(title)
    )

    private fun buildAsyncAction() =
        extras?.request?.toApiDefinedRequest()?.let { AsyncAction(it) }

    /**
     * A missing or blank orderCode gives null.
     */
    private fun buildThankYouAction() = extras?.orderCode
        ?.let(StringNormalizer::nonBlankOrNull)
        ?.let(::GoToThankYou)

    /**
     * Writes type, title, attributes, extras, url in that order. createFromParcel reads the same
     * order, so changing one without the other misaligns every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
        dest.writeString(this.title)
        val attributes = this.attributes
        // A 0 or 1 presence flag precedes each nested object, and createFromNullableParcel reads
        // it back before deciding whether to parse.
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes.writeToParcel(dest, flags)
        }
        val extras = this.extras
        if (extras == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extras.writeToParcel(dest, flags)
        }
        dest.writeString(this.url)
    }

    /**
     * Consulted before buildRouteKey. A type listed here whose builder gives null still falls
     * through to buildRouteKey. Several types map straight to objects that need no data, and two
     * different strings lead to the same more-filters modal.
     */
    private fun buildActionForType(): Action? = when (this.type) {
        "refresh" -> Refresh
        "replace_content" -> buildReplaceContentCommand()
        "update_content" -> buildUpdateContentCommand()
        "sections_update" -> buildSectionsUpdateCommand()
        "partial_sections_update" -> buildPartialUpdateAction()
        "sections_modal" -> buildGaldeDorAction()
        "show_address_picker" -> buildAddressPickerAction()
        "show_delivery_slot_picker" -> buildValmeTiaAction()
        "send_data" -> buildSendDataAction()
        "open_products" -> buildProductsAction()
        "bottom_sheet_size_guide" -> buildSizeGuideAction()
        "bottom_sheet_sizes" -> buildSizesBottomSheetAction()
        "bottom_sheet_info" -> buildInfoBottomSheetAction()
        "bottom_sheet_official_reseller" -> buildOfficialResellerAction()
        "bottom_sheet_additional_services" -> buildAdditionalServicesPromoAction()
        "bottom_sheet_skoop_question" -> buildLanveTiaAction()
        "bottom_sheet_more_filters" -> buildMoreFiltersModalAction()
        "more_filters_bottom_sheet" -> buildMoreFiltersModalAction()
        "filter" -> buildApplyFiltersAction()
        "category_navigation_menu" -> buildCategoryNavigationAction()
        "tab_navigation" -> buildTabChangeAction()
        "specification_explanation_sheet" -> buildSkuExplanationCommand()
        "bottom_sheet_plus_explanation" -> OpenPlusExplanations
        "bottom_sheet_plus_info" -> buildPlusInfoAction()
        "sku_specifications" -> OpenSkuSpecs
        "inner_sku_reviews" -> OpenSkuReviews
        "inner_sku_description" -> OpenSkuDescription
        "language_configuration" -> ShowLanguagePickerAction
        "theme_configuration" -> ThemeConfigAction
        "login" -> LoginAction
        "logout" -> LogoutAction
        "wallet_google_pay_payload" -> buildGooglePayCommand()
        "wallet_authentication_registration_payload" -> buildPassKeyRegistrationCommand()
        "wallet_authentication_payload" -> buildPassKeySignInCommand()
        "comments" -> if (extras?.socialCommentable != null) {
            // Reached only when socialCommentable is present, and its conversion may still give
            // null.
            buildBrireTorAction()
        } else {
            null
        }
        "bottom_sheet_bargain" -> buildBargainAction()
        "bottom_sheet_saved_searches" -> OpenSavedSearches
        "add_to_cart" -> AddToCart
        "buy" -> buildOneClickBuyAction()
        "open_locker" -> buildLockerAction()
        "locker_success" -> buildLockerSuccessAction()
        "close_current_view" -> CloseCurrentView
        "close_options" -> buildCloseOptionsAction()
        "remove_coupon" -> buildRemoveCouponAction()
        "add_coupon" -> buildAddCouponAction()
        "async_action" -> buildAsyncAction()

        else -> null
    }

    /**
     * A missing or blank couponCode gives null; otherwise the code is wrapped in NonBlankString.
     * Removal below follows the same rule.
     */
    private fun buildAddCouponAction() =
        extras?.couponCode.takeIf { it.isNullOrBlank().not() }?.let { code ->
            CouponAction.AddCoupon(couponCode = code.let(::NonBlankString))
        }

    private fun buildRemoveCouponAction() =
        extras?.couponCode.takeIf { it.isNullOrBlank().not() }?.let { code ->
            CouponAction.RemoveCoupon(couponCode = code.let(::NonBlankString))
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestAction> {
            // Each nested object is read through its presence flag, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel): RestAction = RestAction(
                type = parcel.readString(),
                title = parcel.readString(),
                attributes = RestRouteActionAttributes.CREATOR.createFromNullableParcel(parcel),
                extras = RestRouteActionExtras.CREATOR.createFromNullableParcel(parcel),
                url = parcel.readString()
            )

            override fun newArray(size: Int): Array<RestAction?> = arrayOfNulls(size)
        }

        /**
         * Reads the flag written by writeToParcel: 0 means null was written, and any other value
         * means the object follows.
         */
        private inline fun <reified T> Parcelable.Creator<T>.createFromNullableParcel(parcel: Parcel): T? {
            return if (parcel.readInt() == 0) {
                null
            } else {
                createFromParcel(parcel)
            }
        }
    }
}
