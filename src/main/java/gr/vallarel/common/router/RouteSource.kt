/*
 * Stateless builder functions, one per router, numbered 01 to 56 with no gaps. Each call returns a
 * new RouteSpec instance. All but four of them take the Context that the router is built with. The
 * number is the only link to a resolver: RouteResolver56.resolve, for example, calls routeSpec56
 * and passes the result through a not-null check.
 */
package gr.vallarel.common.router

import android.content.Context
import sdk.router.RouteSpec

/**
 * The routing module: each routeSpecNN gives the router that RouteResolverNN stands for, and the
 * application component hands the set of them to RouteTableFactory.
 */
object RouteSource {

    /**
     * One of the four builders with no Context parameter, alongside numbers 20, 23 and 43; their
     * routers are created without a Context.
     */
    fun routeSpec01(): RouteSpec = DeviceSettingsRouter()

    fun routeSpec02(context: Context): RouteSpec = DeferredActionRouter(context)

    fun routeSpec03(context: Context): RouteSpec = LockerHelpCenterWebViewRouter(context)

    fun routeSpec04(context: Context): RouteSpec = HomeRouter(context)

    fun routeSpec05(context: Context): RouteSpec = RegionRouter(context)

    fun routeSpec06(context: Context): RouteSpec = SkuRouter(context)

    fun routeSpec07(context: Context): RouteSpec = CategoryRouter(context)

    fun routeSpec08(context: Context): RouteSpec = ShopRouter(context)

    fun routeSpec09(context: Context): RouteSpec = SettingsRouter(context)

    fun routeSpec10(context: Context): RouteSpec = CatSpanRouter(context)

    fun routeSpec11(context: Context): RouteSpec = CustomTabRouter(context)

    fun routeSpec12(context: Context): RouteSpec = MediaBrowserRouter(context)

    fun routeSpec13(context: Context): RouteSpec = OffersRouter(context)

    fun routeSpec14(context: Context): RouteSpec = UserPreferencesRouter(context)

    fun routeSpec15(context: Context): RouteSpec = ZenvaTixRouter(context)

    fun routeSpec16(context: Context): RouteSpec = UserCommunicationSettingsRouter(context)

    fun routeSpec17(context: Context): RouteSpec = PrivacySettingsRouter(context)

    fun routeSpec18(context: Context): RouteSpec = LocationSelectRouter(context)

    fun routeSpec19(context: Context): RouteSpec = GroceriesCategoriesRouter(context)

    /**
     * Another of the builders that take no Context.
     */
    fun routeSpec20(): RouteSpec = UrlRouter()

    fun routeSpec21(context: Context): RouteSpec = LeafCategoryRouter(context)

    fun routeSpec22(context: Context): RouteSpec = OptionsRouter(context)

    /**
     * Another of the builders that take no Context.
     */
    fun routeSpec23(): RouteSpec = TelephoneRouter()

    fun routeSpec24(context: Context): RouteSpec = TextAreaRouter(context)

    fun routeSpec25(context: Context): RouteSpec = ShortVideoRouter(context)

    fun routeSpec26(context: Context): RouteSpec = SectionsRouter(context)

    /**
     * The cart route passes nothing from its key in the intent; CartRouter leaves the screen to
     * read its GoToCart key itself.
     */
    fun routeSpec27(context: Context): RouteSpec = CartRouter(context)

    fun routeSpec28(context: Context): RouteSpec = SearchRouter(context)

    fun routeSpec29(context: Context): RouteSpec = WebViewRouter(context)

    fun routeSpec30(context: Context): RouteSpec = TrackingRouter(context)

    fun routeSpec31(context: Context): RouteSpec = UserNotificationsRouter(context)

    /**
     * From here on, declaration order no longer follows the numbers (33 comes before 32, 43 before
     * 42). Each function is called by its own name, so the order of declarations has no effect.
     */
    fun routeSpec33(context: Context): RouteSpec = GlobalNavigationRouter(context)

    fun routeSpec34(context: Context): RouteSpec = AddressEditorRouter(context)

    fun routeSpec32(context: Context): RouteSpec = SkuReviewEditorRouter(context)

    /**
     * OpenPdfRouter is the last of the four builders created without a Context.
     */
    fun routeSpec43(): RouteSpec = OpenPdfRouter()

    /**
     * This is the in-app payment screen, with its request under "key_request"; routeSpec36 gives
     * the separate web view route for payment pages.
     */
    fun routeSpec42(context: Context): RouteSpec = PaymentRouter(context)

    fun routeSpec44(context: Context): RouteSpec = ThankYouRouter(context)

    /**
     * AccountRouter ignores the content of its key, so the Context is the only input it uses.
     */
    fun routeSpec39(context: Context): RouteSpec = AccountRouter(context)

    fun routeSpec48(context: Context): RouteSpec = VideoUploadRouter(context)

    fun routeSpec52(context: Context): RouteSpec = UserFavoritesRouter(context)

    fun routeSpec35(context: Context): RouteSpec = SkuRecommendationsRouter(context)

    fun routeSpec50(context: Context): RouteSpec = ListingDiscussionsRouter(context)

    fun routeSpec51(context: Context): RouteSpec = ListingDiscussionRouter(context)

    fun routeSpec53(context: Context): RouteSpec = UserReviewsRouter(context)

    /**
     * The web-view counterpart of routeSpec42: it opens the cart web view on the key's url instead
     * of the payment screen.
     */
    fun routeSpec36(context: Context): RouteSpec = PaymentWebViewRouter(context)

    fun routeSpec37(context: Context): RouteSpec = OrdersRouter(context)

    /**
     * PublicProfileRouter puts the raw user id under "public.user.id".
     */
    fun routeSpec55(context: Context): RouteSpec = PublicProfileRouter(context)
    fun routeSpec38(context: Context): RouteSpec = CategoryVideoRouter(context)
    fun routeSpec41(context: Context): RouteSpec = HelpCenterRouter(context)
    fun routeSpec40(context: Context): RouteSpec = HelpDeskRouter(context)
    fun routeSpec45(context: Context): RouteSpec = MarketplaceProductRouter(context)
    fun routeSpec47(context: Context): RouteSpec = FavoritedListRouter(context)
    fun routeSpec54(context: Context): RouteSpec = PublicProfileEditRouter(context)
    fun routeSpec46(context: Context): RouteSpec = PublicListRouter(context)
    fun routeSpec49(context: Context): RouteSpec = SocialConnectionsRouter(context)
    /**
     * RouteResolver56 calls this one and passes the OrderRouter it returns through
     * checkNotNullFromProvides, which throws on null; this function never returns null.
     */
    fun routeSpec56(context: Context): RouteSpec = OrderRouter(context)
}
