/*
 * Builds the app's object graph as nested component classes. Builder takes the
 * ApplicationContextModule, and build() returns the application level, from which Hilt's managers
 * obtain builders for the retained, activity, view-model, fragment, view, view-with-fragment and
 * service levels. Each child level keeps a reference to the singleton, and the fragment level also
 * keeps one to its activity component; shared objects are read through the singleton's getters.
 * Synchronized getters cache their object in a field on the first call, under the component's own
 * lock, while plain getters build a new object on each call. Injection methods write these objects
 * into screen fields, either directly or through members injectors, and view models come from
 * provider maps keyed by class.
 */
package app.di4;

import gr.vallarel.ui.product.SkzWebBrowserFragment;
import gr.vallarel.ui.product.WebBrowserFragmentInjector;
import gr.vallarel.ui.product.WebBrowserFragmentMembersInjector;
import gr.vallarel.ui.listing.ListingActivity;
import gr.vallarel.ui.listing.ListingActivityInjector;
import app.bottomsheet.ActionSheetMembersInjector;
import app.bottomsheet.SheetInjector;
import app.bottomsheet.SheetMembersInjector;
import app.bottomsheet.StackBottomSheetFragment;
import bottomsheet.BottomSheetComponent;
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment;
import gr.vallarel.ui.shop.ShopLocationsActivity;
import gr.vallarel.ui.shop.ShopLocationsActivityInjector;
import app.hilt.bottomsheet.BottomSheetFieldInjector;
import app.hilt.bottomsheet.BottomSheetInjector;
import app.hilt.bottomsheet.CategoryNavigationModalFragment;
import app.hilt.bottomsheet.CategoryNavigationViewModel;
import app.fragments2.PriceAlertDialog;
import gr.vallarel.ui.sku.comments.CommentAlertDialogFragment;
import gr.vallarel.ui.sku.comments.CommentDialogInjector;
import gr.vallarel.ui.sku.comments.CommentFragmentInjector;
import gr.vallarel.ui.sku.comments.CommentSheetInjector;
import gr.vallarel.ui.sku.comments.CommentsFragment;
import gr.vallarel.ui.sku.comments.SkuCommentActionsBottomSheet;
import pelrefen.TabbedSectionsBottomSheetFragment;
import addtocart.contactlenses.ContactLensesAddToCartFragment;
import addtocart.contactlenses.ContactLensesAddToCartFragmentMembersInjector;
import api.ActionDispatchApi;
import api.SkuCommentApi;
import app.bottomsheet.DialogInjector;
import app.bottomsheet.OptionSheetMembersInjector;
import app.cartrepo.CartRepositoryImpl;
import app.compare2.PreferenceCompareListRepository;
import app.di2.LoggerModule;
import app.fragments2.SkuFragmentInjector;
import app.screen.base.RefreshEvents;
import app.settings.SkuVariationModalStore;
import app.ui.ApiUrlConverter;
import compare.CompareSkuCache;
import compare.SkuComparison;
import customtabs.CustomTabsHelper;
import features.FeatureFlags;
import gr.vallarel.ui.common.bottomsheet.BottomDetailsBottomSheet;
import gr.vallarel.ui.product.OfficialResellerViewModel;
import gr.vallarel.ui.sku.comments.CommentAddFragment;
import gr.vallarel.ui.sku.comments.CommentCreateActivity;
import gr.vallarel.ui.sku.comments.CommentCreateActivityInjector;
import gr.vallarel.ui.sku.comments.CommentEditInjector;
import gr.vallarel.ui.sku.comments.SkuCommentsLogger;
import gr.vallarel.ui.sku.prices.PricesFragmentComponent;
import gr.vallarel.ui.sku.prices.PricesFragmentMembersInjector;
import gr.vallarel.ui.sku.prices.ProductCardsActivity;
import gr.vallarel.ui.sku.prices.ProductCardsComponent;
import gr.vallarel.ui.sku.prices.SkuPricesMembersInjector;
import gr.vallarel.ui.sku.prices.SkuProductCardsFragment;
import gr.vallarel.ui.sku.vertical.SkuDescAndSpecFragment;
import gr.vallarel.ui.sku.vertical.SkuVerticalComponentInjector;
import gr.vallarel.ui.sku.vertical.SkuVerticalFragment;
import gr.vallarel.ui.sku.vertical.SkuVerticalMembersInjector2;
import gr.vallarel.ui.sku.vertical.SkuVerticalViewInjector;
import gr.vallarel.ui.sku.vertical.SkuViewModel;
import gr.vallarel.utils.ImageLoader;
import gr.vallarel.utils.Utils;
import gr.vallarel.utils.analytics.ClickTracker;
import helpcenter.HelpCenter;
import remote.datasource.RemoteBrireTorDataSource;
import remote.datasource.RemoteSkuCommentsDataSource;
import remote.datasource.RemoteSponsorshipDataSource;
import rest.mapper.SkuComparisonRepository;
import sku.sizes.addtocart2.SkuSizesAddToCartFragment;
import ui.briretor.BrireTorModalFragment;
import ui.briretor.FragmentFieldInjector;
import variations.SkuVariationModalFragment;
import variations.SkuVariationModalInjector;
import api.ActionApi;
import api.CartLineItemApi;
import api.CategoryApi;
import api.FeedbackApi;
import api.HeaderConfigApi;
import api.ProfileGateway;
import api.ShopApi;
import api.UrlRedirectApi;
import app.compare.mvi.SkuComparisonStore;
import app.filters.BraroRenFragment;
import app.filters.FiltersCache;
import app.filters.FiltersViewModel;
import app.filters3.FilterAnalyticsLogger;
import app.listing.sections.FiltersButtonMapper;
import app.listing.sections.ListingGridConfig;
import app.listing.sections.ListingHeaderMapper;
import app.listing.sections.ListingSectionHeaderProvider;
import app.listing.sections.ListingSectionTransformer;
import app.listing.sections.ListingSkuSplitter;
import app.listing.sections.ListingStateBuilder;
import app.listing.sections.ListingStateFactory;
import app.listing.sections.ListingTabsState;
import app.listing.sections.TopBarChangeTracker;
import app.screen.base.SensitiveCategoryDialog2;
import app.shop2.ShopActionHandlerFactory;
import cart.mvi.SaveForLaterStore;
import dradeno.PillBottomSheetFragment;
import dradeno.PillBottomSheetFragmentInjector;
import favorite.ui.FavoriteItemsViewModel;
import favorite.ui.FavoritesCache;
import giftwrap.GiftWrapBottomSheet;
import giftwrap.GiftWrapBottomSheetInjector;
import gr.vallarel.ui.cart.CartComponent;
import gr.vallarel.ui.cart.CartFragment;
import gr.vallarel.ui.cart.CartSavedForLaterModalFragment;
import gr.vallarel.ui.cart.SavedForLaterModalInjectable;
import gr.vallarel.ui.cart.ShippingExplanationDialog;
import gr.vallarel.ui.cart.ShippingExplanationInjectable;
import gr.vallarel.ui.categories.CategoriesFragment;
import gr.vallarel.ui.categories.CategoriesFragment2;
import gr.vallarel.ui.categories.CategoriesFragmentMembersInjector;
import gr.vallarel.ui.categories.CategoriesListFragmentMembersInjector;
import gr.vallarel.ui.categories.GenericFragmentComponent;
import gr.vallarel.ui.sections.SectionsFragment;
import gr.vallarel.ui.sections.SectionsViewModel;
import gr.vallarel.utils.SkuGalleryBinder;
import gr.vallarel.widgets.cartoverview.mvi.CartOverviewViewModel;
import groceries.header.mvi.DynamicHeaderViewModel;
import listing.SearchHeaderBinding;
import remote.datasource.RemoteActionDataSource;
import remote.datasource.RemoteAsyncActionDatasource;
import remote.datasource.RemoteCategoryDataSource;
import remote.datasource.RemoteConfigurationDataSource;
import remote.datasource.RemoteFiltersDataSource;
import remote.datasource.RemoteFireAndForgetDataSource;
import remote.datasource.RemoteOffersDataSource;
import remote.datasource.RemoteSaveForLaterDataSource;
import sections.recycler.SectionSourceRepositoryMapper;
import sections.repository.ListingRequestFactory;
import sections.repository.ListingSectionRepository;
import sections.repository.OffersSectionRepository;
import sections.repository.SectionRepositoryRouter;
import sections.repository.SkuSectionRepository;
import sections.repository.UrlSectionRepository;
import ui.contentsections.ContentSectionDelegateFactory;

import app.fragment.CurrencyFormatter;
import app.listing.cell.ContentSectionSkuCell;
import app.listing.sku.CellDataSource;
import gr.vallarel.utils.PriceFormatter;
import ui.publiclists.post.PublicListPostMapper;
import ui.publiclists.post.PublicListPostMapperImpl;
import ui.sku.ContentSectionSkuMapper;
import vallarel.sdk.domain.entities.config.Currency;
import api.ResellerApi;
import bottombar.BottomAppBarFactory;
import bottombar.BottomAppBarViewModelCreator;
import gr.vallarel.ui.categories.CategoriesActivity;
import gr.vallarel.ui.categories.CategoriesActivityComponent;
import gr.vallarel.ui.categories.CategoriesListViewActivity;
import gr.vallarel.ui.categories.CategoriesListViewComponent;
import gr.vallarel.ui.compare.CompareActivity;
import gr.vallarel.ui.compare.CompareActivityInjector;
import gr.vallarel.ui.favoritecustomlist.FavoriteCustomListActivity;
import gr.vallarel.ui.favoritecustomlist.FavoriteCustomListActivityInjector;
import gr.vallarel.ui.groceries.GroceriesActivity;
import gr.vallarel.ui.groceries.GroceriesActivityInjector;
import gr.vallarel.ui.settings.UserSettingsActivity;
import gr.vallarel.ui.settings.UserSettingsActivityInjector;
import gr.vallarel.ui.shop.ShopActivity;
import gr.vallarel.ui.shop.ShopActivityInjector;
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity;
import gr.vallarel.ui.sku.vertical.SkuVerticalActivityInjector;
import gr.vallarel.ui.sku.vertical.SkuVerticalActivityMembersInjector;
import remote.datasource.RemoteShopDataSource;
import api.NotificationApi;
import remote.datasource.RemoteSectionsDataSource;
import api.ContentSectionGateway;
import app.database2.DataModule;
import app.database2.DatabaseProvider;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;
import api.PersonalizationApi;
import app.api.request.BlpApiClientFactory;
import app.api.request.NotificationApiClientFactory;
import app.device.DeviceDataProvider;
import app.di2.WorkerInjector;
import app.di3.BroadcastModule;
import app.di3.ConfigurationModule;
import app.di3.InstallReferrerModule;
import app.di3.PlayServicesModule;
import app.di3.WorkerModule;
import app.navigation.Navigator;
import app.remoteconfig.CrmConfigParser;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.RemoteConfig;
import applanguage.LanguageSettings;
import badge.BadgeListener;
import badge.BadgeManager;
import gr.vallarel.AppMain;
import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import gr.vallarel.utils.BroadcastReceiverRegistrar;
import gr.vallarel.utils.ErrorMessageHandler;
import gr.vallarel.utils.FirebaseEventTracker;
import gr.vallarel.utils.analytics.FacebookLogger;
import gr.vallarel.utils.analytics.InstallReferrerHandler;
import interceptors.NetworkLiveData;
import okhttp3.ResponseBody;
import remote.datasource.RemotePersonalizationDataSource;
import retrofit2.Converter;
import settings.AppPreferenceSettings;
import vallarel.sdk.data.rest.model.SKZError;
import android.view.View;
import api.ShortVideoApi;
import app.gallery.MediaBrowserFragment;
import app.gallery.MediaBrowserFragmentInjector;
import app.screen.base.BasePresenterActivity;
import app.screen.base.BaseFragment;
import app.screen.base.DataView;
import features.FeatureFlags;
import gr.vallarel.ui.account.BaseAccountListFragment;
import gr.vallarel.ui.favorites.FavoriteCustomListsFragment;
import gr.vallarel.ui.favorites.FavoritesFragmentInjector;
import gr.vallarel.ui.fullscreenvideo.ShortVideoFragment;
import gr.vallarel.ui.fullscreenvideo.ShortVideoFragmentInjector;
import gr.vallarel.ui.fullscreenvideo.ShortVideoFragmentMembersInjector;
import gr.vallarel.ui.map.LocationMapFragment;
import gr.vallarel.ui.map.MapActivity;
import gr.vallarel.ui.map.MapActivityInjector;
import gr.vallarel.ui.map.MapFragmentInjector;
import gr.vallarel.ui.mediabrowser.MediaBrowserActivity;
import gr.vallarel.ui.mediabrowser.MediaBrowserActivityComponent;
import gr.vallarel.ui.notifications.NotificationsFragment;
import gr.vallarel.ui.notifications.NotificationsFragmentComponent;
import gr.vallarel.ui.notifications.NotificationsActivity;
import remote.datasource.RemoteSearchDataSource;
import api.ReviewGateway;
import app.api.request.SkuReviewApiClientFactory;
import remote.datasource.RemoteReviewsDataSource;
import gr.vallarel.ui.sku.review.AbstractSkuReviewEditorActivity;
import gr.vallarel.ui.sku.review.ReviewEditorActivityComponent;
import gr.vallarel.notifications.SkzFirebaseMessagingService;
import app.push.PushNotificationDisplayer;
import gr.vallarel.utils.BaseListenableWorker;
import gr.vallarel.utils.BaseListenableWorkerInjector;
import futures.CallbackFutureFactory;
import futures.CompleterResolver;
import gr.vallarel.ui.startup.DeepLinkCatcherActivity;
import gr.vallarel.ui.startup.DeepLinkCatcherActivityInjector;
import gr.vallarel.ui.startup.DeepLinkCatcherActivityMembersInjector;
import gr.vallarel.ui.minimusupportedversion.MinimumSupportActivity;
import gr.vallarel.ui.minimusupportedversion.MinimumSupportActivityComponent;
import gr.vallarel.ui.minimusupportedversion.MinimumSupportActivityMembersInjector;
import gr.vallarel.ui.fullscreenvideo.ShortVideoActivity;
import gr.vallarel.ui.fullscreenvideo.ShortVideoActivityInjector;
import gr.vallarel.ui.settings.ThemeSettingsFragment;
import gr.vallarel.ui.settings.SettingsFragmentComponent;
import gr.vallarel.ui.settings.UserAccountDeactivationFragment;
import gr.vallarel.ui.settings.SettingsFragmentInjector2;
import gr.vallarel.ui.settings.VideoPlaybackOptionsFragment;
import gr.vallarel.ui.settings.SettingsInjector;
import dalsatro.ConsentFragment;
import dalsatro.ConsentFragmentInjector;
import gr.vallarel.ui.compare.CompareFragment;
import gr.vallarel.ui.compare.CompareFragmentInjector;
import gr.vallarel.ui.compare.CompareFragment_MembersInjector;
import gr.vallarel.ui.favoritecustomlist.FavoriteCustomListFragment;
import gr.vallarel.ui.favoritecustomlist.FavoriteCustomListFragmentInjector;
import gr.vallarel.ui.favoritecustomlist.FavoriteCustomListFragmentMembersInjector;
import gr.vallarel.ui.notifications.NotificationsActivityComponent;
import gr.vallarel.ui.notifications.NotificationsActivityMembersInjector;
import gr.vallarel.ui.product.SkzWebBrowserActivity;
import gr.vallarel.ui.product.WebBrowserActivityInjector;
import gr.vallarel.ui.settings.AccountSettingsFragment;
import gr.vallarel.ui.settings.AccountSettingsFragmentComponent;
import gr.vallarel.ui.settings.AccountSettingsFragmentMembersInjector;
import gr.vallarel.ui.settings.NotificationSettingsInjector;
import gr.vallarel.ui.settings.UserAddressesFragment;
import gr.vallarel.ui.settings.UserAddressesFragmentInjector;
import gr.vallarel.ui.settings.UserNotificationsSettingsFragment;
import gr.vallarel.ui.settings.UserPreferencesFragment;
import gr.vallarel.ui.settings.UserSettingsFragmentInjector;
import gr.vallarel.ui.sku.blp.BlpFiltersFragment;
import gr.vallarel.ui.sku.blp.BlpFiltersFragmentMembersInjector;
import gr.vallarel.ui.sku.blp.BlpFragmentInjector;
import gr.vallarel.ui.sku.blp.BlpLocationSelectionFragment;
import gr.vallarel.ui.sku.blp.BlpPaymentMethodsFragment;
import gr.vallarel.ui.sku.blp.BlpPaymentMethodsFragmentInjector;
import gr.vallarel.ui.sku.blp.BlpPaymentMethodsFragmentMembersInjector;
import gr.vallarel.ui.sku.blp.BlpSettingsActivity;
import gr.vallarel.ui.sku.blp.BlpSettingsActivityInjector;
import gr.vallarel.ui.sku.blp.BlpSettingsActivityMembersInjector;
import gr.vallarel.ui.sku.blp.PaymentMethodsBaseInjector;
import gr.vallarel.ui.sku.blp.PaymentMethodsBaseMembersInjector;
import gr.vallarel.ui.sku.map.ProductLocationsMapActivity;
import gr.vallarel.ui.sku.map.ProductLocationsMapActivityInjector;
import gr.vallarel.ui.sku.map.SkuMapFragment;
import gr.vallarel.ui.sku.map.SkuMapFragmentInjector;
import gr.vallarel.ui.sku.map.SkuMapMembersInjector;
import gr.vallarel.ui.sku.review.MultipleQuestionsFragment;
import gr.vallarel.ui.sku.review.ReviewPageComponent;
import gr.vallarel.utils.SkuGalleryBinder;
import gr.vallarel.utils.Utils;
import logout.LogoutManager;
import logout.ResourcesFactory;
import presenter.BasePresenter;
import remote.datasource.RemoteShortVideoDataSource;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import api.UserApi;
import api.UserSettingsApi;
import app.api.request.UserAccountDao;
import remote.datasource.RemoteInteractionDataSource;
import remote.datasource.RemoteUserDataSource;
import api.UserStore;
import rest.mapper.UserStoreAdapter;
import sdk.comparison.PreferenceUserStore;
import gr.vallarel.utils.deviceregistration.DeviceSender;
import app.broadcast.EventSender;
import gr.vallarel.widgets.topbar.SearchQueryState;
import app.di.RecentOrdersModule;
import app.orders.GetRecentOrdersUseCase;
import app.screen.base.FragmentInjector;
import app.screen.base.BottomNavigationDelegate;
import gr.vallarel.ui.account.AccountUpdateWorker;
import gr.vallarel.ui.account.AccountUpdateWorkerInjector;
import gr.vallarel.utils.analytics.InstallReferrerReceiver;
import gr.vallarel.utils.analytics.ReceiverMembersInjector;
import gr.vallarel.utils.badgemanagement.BadgeUpdateWorker;
import gr.vallarel.utils.badgemanagement.BadgeUpdateWorker_MembersInjector;
import gr.vallarel.utils.deviceregistration.DeviceRegistrationWorker;
import gr.vallarel.utils.deviceregistration.DeviceRegistrationWorker_MembersInjector;
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsWorker;
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsWorker_MembersInjector;
import gr.vallarel.widgets.locker.LockerReportWorker;
import java.util.Map;
import activity.FieldInjector;
import api.ActionFetchApi;
import api.AuthService;
import api.MessageTrackingApi;
import api.NotificationConsentGateway;
import app.api.request.LoginDao;
import app.push.PushReportSender;
import forgotpassword.ForgotPasswordViewModel;
import gr.vallarel.login.LoginActivity;
import gr.vallarel.login.LoginActivityInjector;
import gr.vallarel.login.LoginActivityMembersInjector;
import gr.vallarel.ui.startup.StartupActivity;
import app.injection2.ValmeTiaBottomSheet;
import app.injection2.FragmentMembersInjector;
import info.bottomsheet.InfoBottomSheet;
import info.bottomsheet.InfoBottomSheetInjector;
import app.bargain.ui2.BargainSheetInjector;
import app.bargain.ui2.BargainBottomSheet;
import app.bargain.ui2.LanveTiaBottomSheet;
import gr.vallarel.ui.cart.PlusBundleExplanationsFragment;
import gr.vallarel.ui.cart.PlusBundleExplanationsInjectable;
import app.favorites.ui.AddToListBottomSheetFragment;
import createlist.CreateListBottomSheetFragment;
import sku.specifications.SpecificationExplanationsSheet;
import sku.specifications.SpecificationExplanationsSheetInjector;
import lanvetia.BargainViewModel;
import config.AddToListViewModel;
import app.flags2.CreateListViewModel;
import overview.BottomOverviewViewModel;
import app.constants.LoyaltyRedemptionHandlerFactory;
import coupons.redemption.CouponViewModel;
import cart.mvi.PlusBundleExplanationsStore;
import api.SavedSearchApi;
import api.FavoriteApi;
import api.RequestApi;
import api.SkuApi;
import app.api.request.SkuApiClientFactory;
import remote.datasource.RemoteSkuDataSource;
import remote.datasource.SkusResponseMapper;
import vallarel.sdk.data.rest.model.ListingStateMapper;
import app.categorynav.compose.CategoryNavigationStore;
import navigation.NavigationStack;
import remote.datasource.RemoteCategoryNavigationDataSource;
import remote.datasource.SingleEntryCache;
import remote.datasource.RemoteC2CDataSource;
import remote.datasource.RemoteFavoriteListDataSource;
import gr.vallarel.ui.home.HomeActivity;
import gr.vallarel.ui.options.OptionsActivity;
import gr.vallarel.ui.options.OptionsActivityInjector;
import ui.options.mvi.OptionsViewModel;
import remote.datasource.RemoteOptionDataSource;
import gr.vallarel.ui.home.HomeAnalyticsLogger;
import gr.vallarel.ui.home.HomeFragment;
import gr.vallarel.ui.home.HomeFragmentInjector;
import gr.vallarel.ui.home.HomeFragmentMembersInjector;
import gr.vallarel.ui.videoupload.SessionPresenter;
import gr.vallarel.utils.TooltipPreferences;
import app.screen.base.BaseScreenBinder;
import androidx.recyclerview.widget.RecyclerView;
import favorites.FavoritePostPresenterComponent;
import follow.FollowActionPresenterComponent;
import remote.datasource.RemoteFavoritePostDataSource;
import remote.datasource.RemoteHomeDataSource;
import remote.datasource.RemoteTicsEventsDataSource;
import remote.datasource.HybridZenvaTixDataSource;
import app.analytics.TicsRepository;
import gr.vallarel.utils.badgemanagement.BadgeProxy;
import api.CartApi;
import app.api.request.CartApiClientFactory;
import remote.datasource.RemoteCartRepository;
import app.di2.ServiceModule;
import api.StagingServerApi;
import gr.vallarel.ui.home.HomeActivityInjector;
import gr.vallarel.ui.home.HomeActivityMembersInjector;
import gr.vallarel.ui.startup.StartupActivityInjector;
import gr.vallarel.ui.startup.StartupActivityMembersInjector;
import login.LoginViewModel;
import promo.consent.PromoConsentViewModel;
import remote.datasource.RemoteAuthDataSource;
import remote.datasource.RemoteUrlToActionDataSource;
import remote.datasource.RemoteUserNotificationSettingsDataSource;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

import app.api.AuthSession;
import app.api.Base64Encoder;
import app.api.Identifiable;
import app.api.SdkConfig;
import app.database2.NetworkModule;
import app.di3.DeviceInfoModule;
import app.di3.LanguageModule;
import app.di3.StagingServerModule;
import app.di3.UtilsModule;
import app.ui.PrivacyManager;
import app.ui.PrivacyManagerImpl;
import app.ui.PrivacyViewModel;
import applanguage.AppLocale;
import appshortcuts.StartupViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import gr.vallarel.ui.account.AppLanguagePreferenceFragment;
import gr.vallarel.ui.account.PreferenceFragmentInjector;
import gr.vallarel.ui.account.PreferenceFragmentMembersInjector;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.widgets.textarea.SkzTextAreaActivity;
import gr.vallarel.widgets.textarea.TextAreaInjector;
import okhttp3.Cache;
import api.ConfigApi;
import api.ConfigurationStore;
import app.api.request.ApiClientBase;
import app.database2.InterceptorProvider;
import app.di2.InterceptorModule;
import app.di3.StorageModule;
import app.region.PreferenceRegionStore;
import app.region2.RegionHeaderInterceptor;
import app.region2.RegionManager;
import app.routing.RouteTableFactory;
import app.ui.EventLogger;
import app.ui.SkzClock;
import applanguage.LanguageInterceptor;
import auth2.Warden;
import gr.vallarel.common.router.RouteResolver01;
import gr.vallarel.common.router.RouteResolver02;
import gr.vallarel.common.router.RouteResolver03;
import gr.vallarel.common.router.RouteResolver04;
import gr.vallarel.common.router.RouteResolver05;
import gr.vallarel.common.router.RouteResolver06;
import gr.vallarel.common.router.RouteResolver07;
import gr.vallarel.common.router.RouteResolver08;
import gr.vallarel.common.router.RouteResolver09;
import gr.vallarel.common.router.RouteResolver10;
import gr.vallarel.common.router.RouteResolver11;
import gr.vallarel.common.router.RouteResolver12;
import gr.vallarel.common.router.RouteResolver13;
import gr.vallarel.common.router.RouteResolver14;
import gr.vallarel.common.router.RouteResolver15;
import gr.vallarel.common.router.RouteResolver16;
import gr.vallarel.common.router.RouteResolver17;
import gr.vallarel.common.router.RouteResolver18;
import gr.vallarel.common.router.RouteResolver19;
import gr.vallarel.common.router.RouteResolver20;
import gr.vallarel.common.router.RouteResolver21;
import gr.vallarel.common.router.RouteResolver22;
import gr.vallarel.common.router.RouteResolver23;
import gr.vallarel.common.router.RouteResolver24;
import gr.vallarel.common.router.RouteResolver25;
import gr.vallarel.common.router.RouteResolver26;
import gr.vallarel.common.router.RouteResolver27;
import gr.vallarel.common.router.RouteResolver28;
import gr.vallarel.common.router.RouteResolver29;
import gr.vallarel.common.router.RouteResolver30;
import gr.vallarel.common.router.RouteResolver31;
import gr.vallarel.common.router.RouteResolver33;
import gr.vallarel.common.router.RouteResolver34;
import gr.vallarel.common.router.RouteSource;
import gr.vallarel.ui.region.RegionRepository;
import gr.vallarel.ui.region.SkzRegionRepository;
import gr.vallarel.utils.CrashlyticsReporter;
import interceptors.ConnectivityInterceptor;
import interceptors.PrivacyHeaderInterceptor;
import okhttp3.OkHttpClient;
import remote.datasource.RemoteRegionDataSource;
import retrofit2.Retrofit;
import sdk.router.ActionDispatcherFactory;
import sdk.router.RouteSpec;
import vallarel.sdk.VallarelEndpoints;
import dagger.internal.SetBuilder;
import utils.Clock;
import api.SearchApi;
import gr.vallarel.ui.search.SearchActivity;
import gr.vallarel.ui.search.SearchActivityInjector;
import gr.vallarel.ui.search.SearchActivityMembersInjector;
import gr.vallarel.ui.search.SearchFragment;
import gr.vallarel.ui.search.SearchFragmentInjector;
import gr.vallarel.ui.search.SearchFragmentMembersInjector;
import gr.vallarel.ui.search.SearchViewModel;
import gr.vallarel.ui.cart.CartActivity;
import gr.vallarel.ui.cart.CartActivityInjectable;
import gr.vallarel.ui.cart.CartActivityInjector;
import gr.vallarel.ui.cart.CartLoggedOutFragment;
import gr.vallarel.ui.cart.CartLoggedOutInjectable;
import gr.vallarel.ui.cart.CartLoggedOutInjector;
import gr.vallarel.appwidgets.recentorders.widget.RecentOrdersReceiver;

/**
 * The app's component, written by hand in the form that Dagger generates for a Hilt application: the tree holds the
 * generated component classes of each level (app/di4) with their injector interfaces, members injectors and
 * factories, but no @Component sources to generate it from. {@link BaseApplication} builds it. Each level that Hilt's
 * component managers ask for is a nested class made by its builder. The levels whose app/di4 class builds extend it:
 * activity-retained ({@link CoreComponent}), view model ({@link app.di4.ActivityComponent}) and view with fragment
 * ({@link ShellComponent}). The others implement Hilt's own entry points here and take their app/di4 class
 * (application: ListingComponent with MainInjector; activity: ScreenComponent; fragment: FeatureComponent; view:
 * WidgetComponent; service: NotificationComponent) and its injectors as those build. The view-model maps hold the
 * {@code @HiltViewModel} classes that build; Hilt's factory hands every other view model to the default factory.
 */
public final class DaggerAppComponent {
  /**
   * No instances: the static builder() is the only way in, and the class itself holds no state.
   */
  private DaggerAppComponent() {
  }

  /**
   * Starts the single creation path: call contextModule(...) and then build(). Each builder yields
   * an independent graph with its own singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the graph needs. Setting it is required, because context() and every
   * singleton that wraps the context read it.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a missing context fails here instead of at the
     * first context() call deep inside some getter.
     */
    public Builder contextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Returned as Object. Callers cast it to the interfaces that SingletonCImpl implements
     * (ListingComponent, the app component, the size-guide dependencies). Calling build() twice
     * gives two graphs that do not share caches.
     */
    public Object build() {
      // Throws when contextModule(...) was never called; nothing is created in that case.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Application level. A synchronized getter stores its object in a field on the first call, so
   * later callers share it. Because every synchronized getter locks this same component, and Java
   * locks are reentrant, one getter can call another (sdkConfig inside authSession, for example)
   * without deadlock.
   */
  private static final class SingletonCImpl extends ListingComponent implements sizeguide.SizeGuideDependencies,
      gr.vallarel.di.AppComponent {
    // new fields of SingletonCImpl
    private gr.vallarel.utils.OrderRepository orderRepository;

    // the user's orders as the order page reads them (UserEcommerceOrderFragment), one per app
    synchronized gr.vallarel.utils.OrderRepository orderRepository() {
      // Made on the first call only. userApi() is cached as well, so the order repository and the
      // account screens share the same user data source.
      if (orderRepository == null) orderRepository = new gr.vallarel.utils.OrderRepository(userApi());
      return orderRepository;
    }

    // an order's page (GoToOrder: OrderRouter): its subcomponent, bound to the activity
    @Override
    public gr.vallarel.ui.ecommerce.di.OrderActivityComponent.Builder userEcommerceOrderComponentBuilder() {
      // A new builder on each call, holding this singleton. Its activity has to be set before
      // build(), or build() throws.
      return new OrderActivityCBuilder(this);
    }
    /**
     * The cached comparison objects; both stay null until their getters first run.
     */
    private storage.Repository skuComparisonRepository;
    private RefreshEvents skuComparisonRefreshEvents;

    // the products the user compares: one per app, its memory copy (compareSkuCache()) is shared by the compare
    // screen (CompareFragment.repository / skuLoaderProvider), the sections screen and the SKU page
    synchronized storage.Repository skuComparisonRepository() {
      // Built from a clock, the stored compare list in the preferences, and the cached
      // compareSkuCache(). Passing that exact cache instance keeps the repository and the screens
      // that read the cache on one in-memory list.
      if (skuComparisonRepository == null) {
        skuComparisonRepository = new SkuComparisonRepository(LoggerModule.INSTANCE.provideClockSource(),
            new SkuComparison(new PreferenceCompareListRepository(vallarelPreferences())), compareSkuCache());
      }
      return skuComparisonRepository;
    }

    // "the comparison changed" events: one per app, the SKU page, the compare screen and the sections read it
    synchronized RefreshEvents skuComparisonRefreshEvents() {
      // Takes no arguments. The null check runs under the component's lock, so two threads can't
      // end up with two different event objects.
      if (skuComparisonRefreshEvents == null) {
        skuComparisonRefreshEvents = new RefreshEvents();
      }
      return skuComparisonRefreshEvents;
    }

    // the sponsorship events' sender (SponsorshipPresenterComponent of the SKU page's presenter); keeps no state
    ActionDispatchApi actionDispatchApi() {
      // A new data source on each call, over the shared REST client. A provider such as
      // sponsorshipDataSourceProvider therefore returns a fresh one on every get().
      return new RemoteSponsorshipDataSource(apiClientBase());
    }

    // the SKU page's comments calls (add, edit, list); keeps no state
    SkuCommentApi skuCommentApi() {
      // Built anew on each call. The comment screens hold it through method references, so every
      // get() gives them a new data source.
      return new RemoteSkuCommentsDataSource(apiClientBase());
    }

    // prices in the app's currency, new per call (the currency is read from the configuration when it is made)
    PriceFormatter priceFormatter() {
      // The currency is read from the stored configuration when the formatter is built. A
      // formatter made earlier keeps the old currency, and if the stored configuration is null,
      // the getCurrency() call throws.
      return new PriceFormatter(eventLogger(), analyticsLogger(),
          configurationStore().getApplicationConfiguration().getCurrency(), context());
    }

    // the web site's base url, made from the API's base url (as app.di3.ConfigurationModule.provideEnvironmentName)
    String baseUrlWeb() {
      // Recomputed on each call from the cached sdkConfig(). The deep-link catcher, the cart and
      // the details sheet all derive the web url from the API base url chosen when the settings
      // were built.
      return ApiUrlConverter.toWebUrl(sdkConfig().getBaseUrl());
    }

    // sizeguide.SizeGuideDependencies: the size guide sheet reads the SKU calls through EntryPoints
    @Override
    public SkuApi getSkuDataSource() {
      // Returns a new SKU data source on each call, because skuApi() does not cache.
      return skuApi();
    }

    // new fields of SingletonCImpl
    private FiltersCache filtersCache;
    /**
     * Memory-only caches. Their contents last as long as the process and are never written to the
     * preferences here.
     */
    private FavoritesCache favoritesCache;
    private CompareSkuCache compareSkuCache;

    // the filters sheet's url state: one per app, the filters screen (BraroRenFragment.sharedCache) and its view
    // model (FiltersViewModel) read and write the same one
    synchronized FiltersCache filtersCache() {
      // Plain in-memory object. The lock keeps one instance even if the filters screen and its
      // view model ask for it on different threads.
      if (filtersCache == null) {
        filtersCache = new FiltersCache();
      }
      return filtersCache;
    }

    // the favourite hearts' states: one per app, every tile's FavoriteItemsViewModel shows the same marks
    synchronized FavoritesCache favoritesCache() {
      // Every favourite-heart view model receives this instance through the view-model map.
      if (favoritesCache == null) {
        favoritesCache = new FavoritesCache();
      }
      return favoritesCache;
    }

    // the products chosen for comparison, in memory: one per app (sections screen, compare screen, SKU page)
    synchronized CompareSkuCache compareSkuCache() {
      // Created with no arguments; skuComparisonRepository() takes this same instance as its
      // memory layer.
      if (compareSkuCache == null) {
        compareSkuCache = new CompareSkuCache();
      }
      return compareSkuCache;
    }

    // the saved-for-later calls (cart, its saved-for-later sheet); keeps no state
    CartLineItemApi cartLineItemApi() {
      // Built anew on each call. The cart screen receives it as a method reference, so each get()
      // gives a new data source.
      return new RemoteSaveForLaterDataSource(apiClientBase());
    }

    // the server-defined async actions of the cart, over the cart's REST client
    ActionApi actionApi() {
      // This one does not go through apiClientBase(). It builds its own cart-specific REST client
      // from the same endpoints, session, cache and Warden, plus an error converter made from
      // retrofit(), and it also passes Retrofit itself. All of this is rebuilt on every call.
      return new RemoteAsyncActionDatasource(CartApiClientFactory.create(endpoints(), authSession(), cache(),
          networkModule.createErrorConverter(retrofit()), warden()), retrofit());
    }

    // the filters calls (filter groups of a listing url)
    ShopApi shopApi() {
      // The ShopApi binding is served by RemoteFiltersDataSource; FiltersViewModel gets it through
      // its provider, so each view model has its own data source.
      return new RemoteFiltersDataSource(apiClientBase());
    }

    // the dynamic header's configuration
    HeaderConfigApi headerConfigApi() {
      // The dynamic header view model's data source, built anew for each view model.
      return new RemoteConfigurationDataSource(apiClientBase());
    }

    // the sections' feedback actions (a section's action url, posted)
    FeedbackApi feedbackApi() {
      // Used only by the sections view model's factory, once per view model it builds.
      return new RemoteActionDataSource(apiClientBase());
    }

    // the favourite heart's calls (post / delete of the tile's url)
    UrlRedirectApi urlRedirectApi() {
      // Fresh per favourite-heart view model; the marks themselves live in the cached
      // favoritesCache().
      return new RemoteFireAndForgetDataSource(apiClientBase());
    }

    // the offers listing
    ProfileGateway profileGateway() {
      // The ProfileGateway binding is served by the offers data source. Its mapper chain
      // (SkusResponseMapper over ListingStateMapper) is built anew with each call.
      return new RemoteOffersDataSource(apiClientBase(), new SkusResponseMapper(new ListingStateMapper()));
    }

    // the category page's calls (category, its sections, its video)
    CategoryApi categoryApi() {
      // Fresh per call. Both the category screen fragment and the video activity get their own
      // instance.
      return new RemoteCategoryDataSource(apiClientBase());
    }

    // the sections screen's repository for each section source (groceries, listing, offers, any url)
    SectionRepositoryRouter sectionRepositoryRouter() {
      // One request factory is shared by the SKU and offers repositories of a single router. Each
      // call still builds a new router with new repositories.
      ListingRequestFactory requests = new ListingRequestFactory();
      // sectionsApi() is called twice here, so the listing and url repositories hold separate data
      // source instances. skuApi() and profileGateway() also build new objects for this router.
      return new SectionRepositoryRouter(SectionSourceRepositoryMapper.INSTANCE.createRepositoryMap(
          new ListingSectionRepository(sectionsApi()), new SkuSectionRepository(skuApi(), requests),
          new OffersSectionRepository(profileGateway(), requests), new UrlSectionRepository(sectionsApi())));
    }

    /**
     * Holds the application context for context(); it is set once by the constructor.
     */
    private final ApplicationContextModule applicationContextModule;
    /**
     * Module objects created with the component. Their create methods build the network pieces,
     * and the results are kept in the fields below.
     */
    private final NetworkModule networkModule = new NetworkModule();
    /**
     * Used only for the interaction events repository of the short video and home screens.
     */
    private final ServiceModule serviceModule = new ServiceModule();
    /**
     * Cached by their synchronized getters further down; each stays null until it is first
     * requested.
     */
    private TicsRepository ticsRepository;
    private BadgeProxy badgeProxy;
    private RequestApi requestApi;
    private ContentSectionGateway offlineHomeSections;
    // the application's singletons, each made once on first use
    private VallarelPreferences vallarelPreferences;
    private PrivacyViewModel privacyViewModel;
    private PrivacyManager privacyManager;
    private SdkConfig sdkConfig;
    private AuthSession authSession;
    private Identifiable identifiable;
    private Cache cache;
    private AppLocale appLocale;
    private EventLogger eventLogger;
    private OkHttpClient okHttpClient;
    private OkHttpClient apiOkHttpClient;
    private Retrofit retrofit;
    private VallarelEndpoints endpoints;
    private Warden warden;
    private ApiClientBase apiClientBase;
    private RegionRepository regionRepository;
    private RegionManager regionManager;
    private ConfigurationStore configurationStore;
    private ActionDispatcherFactory actionDispatcherFactory;
    private AnalyticsLogger analyticsLogger;
    private BadgeListener badgeListener;
    private WorkManager workManager;
    private AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator;
    private AppPreferenceSettings appPreferenceSettings;
    private NetworkLiveData networkLiveData;
    private RemoteConfig remoteConfig;
    private PersonalizationApi personalizationApi;
    private AuthService authService;
    private SearchQueryState searchQueryState;
    private UserStore userStore;
    private UserApi userApi;

    /**
     * Only Builder.build() calls this; at this point every cached field is still null.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    // the search screen's data source (SearchFragment's provider; new per call, as the other REST data sources)
    SearchApi searchApi() {
      // Not cached. SearchFragment receives it as a method reference, so every get() builds a new
      // search data source over the shared client.
      return new remote.datasource.RemoteSearchDataSource(apiClientBase());
    }

    // the recent-orders widget's receiver (ListingComponent's RecentOrdersWidgetInjector; it injects in onReceive)
    @Override
    public void inject(RecentOrdersReceiver receiver) {
      // Only the remote config is set, and it is the same cached RemoteConfig the rest of the app
      // reads.
      receiver.setRemoteConfig(remoteConfig());
    }

    Context context() {
      // Returns the context held by the application context module, so every caller sees the same
      // application context.
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    synchronized VallarelPreferences vallarelPreferences() {
      if (vallarelPreferences == null) {
        // Wraps the application context. Most other singletons read or write their stored state
        // through this one preferences object.
        vallarelPreferences = new VallarelPreferences(context());
      }
      return vallarelPreferences;
    }

    synchronized PrivacyViewModel privacyViewModel() {
      if (privacyViewModel == null) {
        // Memory-only privacy state. It is shared by privacyManager() and analyticsLogger(), so
        // the trackers and the privacy manager read the same state.
        privacyViewModel = new PrivacyViewModel();
      }
      return privacyViewModel;
    }

    synchronized PrivacyManager privacyManager() {
      if (privacyManager == null) {
        // Combines the stored preferences, the shared privacy view model and the process clock.
        // The privacy header interceptor and the analytics read this one manager.
        privacyManager = new PrivacyManagerImpl(vallarelPreferences(), privacyViewModel(), Clock.INSTANCE);
      }
      return privacyManager;
    }

    // the API's settings (string resources sk_*), a staging server chosen in the app's preferences first
    synchronized SdkConfig sdkConfig() {
      if (sdkConfig == null) {
        // Built once from the context, a string transformer and the staging server store over the
        // preferences. The HTTP clients, Retrofit, Warden and the web views all take the cached
        // result.
        sdkConfig = networkModule.createSettings(context(), new DeviceInfoModule().provideStringTransformer(context()),
            new StagingServerModule().provideStagingServerStore(vallarelPreferences()));
      }
      return sdkConfig;
    }

    synchronized AuthSession authSession() {
      if (authSession == null) {
        // The session store and the token store both take the cached settings. The resulting
        // session is shared by both HTTP clients, Warden, every REST client and the screens that
        // check login.
        authSession = networkModule.createAuthManager(networkModule.createSessionStore(context(), sdkConfig()),
            networkModule.createTokenStore(sdkConfig(), new Base64Encoder()));
      }
      return authSession;
    }

    synchronized Identifiable identifiable() {
      if (identifiable == null) {
        // A throwaway module instance provides the value, and only the result is kept.
        identifiable = new UtilsModule().provideIdentifiable();
      }
      return identifiable;
    }

    synchronized Cache cache() {
      if (cache == null) {
        // One HTTP cache per process. The API client, Warden and every REST client factory in this
        // class receive this same Cache object.
        cache = networkModule.createHttpCache(context());
      }
      return cache;
    }

    // the app's language: the user's choice in the preferences, else the system's locales
    synchronized AppLocale appLocale() {
      if (appLocale == null) {
        LanguageModule languageModule = new LanguageModule();
        // The language store reads the user's choice from the shared preferences.
        // LanguageSettings, the language screen and the upload headers all get this one AppLocale.
        appLocale = languageModule.provideLanguageManager(languageModule.provideLanguageStore(vallarelPreferences()),
            context());
      }
      return appLocale;
    }

    synchronized EventLogger eventLogger() {
      if (eventLogger == null) {
        // CrashlyticsReporter backs the EventLogger binding; most injections in this class set it
        // as their applicationLogger.
        eventLogger = new CrashlyticsReporter();
      }
      return eventLogger;
    }

    /**
     * Not cached, so okHttpClient() and apiOkHttpClient() each get their own interceptor objects.
     * The region interceptor receives a method reference rather than the repository. Calling
     * regionRepository() here would recurse: the repository needs apiClientBase(), which needs
     * endpoints(), retrofit(), apiOkHttpClient() and then this chain again, while every one of
     * those fields is still null.
     */
    InterceptorProvider interceptorProvider() {
      return InterceptorModule.Companion.provideInterceptorChain(new ConnectivityInterceptor(context()),
          new PrivacyHeaderInterceptor(privacyManager()), new LanguageInterceptor(),
          new RegionHeaderInterceptor(this::regionRepository));
    }

    // the client of the OAuth calls: retries, then the interceptors of the chain
    synchronized OkHttpClient okHttpClient() {
      if (okHttpClient == null) {
        // This client has no HTTP cache. Warden's executor and call factory, the web view activity
        // and the payment web page use this client.
        okHttpClient = networkModule.createOkHttpClient(networkModule.createInterceptor(),
            networkModule.createLoggingInterceptor(), networkModule.createAuthInterceptor(authSession(), sdkConfig()),
            interceptorProvider());
      }
      return okHttpClient;
    }

    // the client of the API (Retrofit): the HTTP cache, the bearer token and the interceptors of the chain
    synchronized OkHttpClient apiOkHttpClient() {
      if (apiOkHttpClient == null) {
        // The cached client that backs Retrofit. createInterceptor() is called twice because two
        // parameter slots each take an interceptor of that kind.
        apiOkHttpClient = networkModule.createCachedOkHttpClient(cache(),
            networkModule.createAuthInterceptor(authSession(), sdkConfig()), networkModule.createLoggingInterceptor(),
            networkModule.createInterceptorSet(interceptorProvider()), networkModule.createInterceptor(),
            networkModule.createInterceptor());
      }
      return apiOkHttpClient;
    }

    synchronized Retrofit retrofit() {
      if (retrofit == null) {
        // Built on the cached client, so every Retrofit service and every error converter made
        // from it share the cache and the auth interceptor.
        retrofit = networkModule.createRetrofit(apiOkHttpClient(), sdkConfig());
      }
      return retrofit;
    }

    synchronized VallarelEndpoints endpoints() {
      if (endpoints == null) {
        // The endpoint interface from the shared Retrofit; every REST client factory in this class
        // takes this one object.
        endpoints = networkModule.createEndpoints(retrofit());
      }
      return endpoints;
    }

    synchronized Warden warden() {
      if (warden == null) {
        // Warden gets both of its HTTP paths, an executor and a call factory, over the uncached
        // okHttpClient(), together with the shared session, cache and settings.
        warden = networkModule.createRepository(authSession(), cache(),
            networkModule.createMainExecutor(context(), sdkConfig(), okHttpClient(), identifiable()), sdkConfig(),
            networkModule.createCallFactory(okHttpClient(), sdkConfig(), identifiable()));
      }
      return warden;
    }

    // the REST client that the remote data sources share
    synchronized ApiClientBase apiClientBase() {
      if (apiClientBase == null) {
        // The error converter is made from retrofit() once here, because this client is cached.
        // The other client factories make their own converter on each call.
        apiClientBase = new ApiClientBase(endpoints(), authSession(), cache(),
            networkModule.createErrorConverter(retrofit()), warden());
      }
      return apiClientBase;
    }

    // one region per app: the header interceptor, the region manager and the screens read the same repository
    synchronized RegionRepository regionRepository() {
      if (regionRepository == null) {
        // Region data comes from the server, the chosen region is kept in the preferences, and
        // errors go to the event logger.
        regionRepository = new SkzRegionRepository(new RemoteRegionDataSource(apiClientBase()),
            new PreferenceRegionStore(vallarelPreferences()), eventLogger());
      }
      return regionRepository;
    }

    synchronized RegionManager regionManager() {
      if (regionManager == null) {
        // Cached, because StartupActivity, the region screen and the address picker must share one
        // manager over the same repository.
        regionManager = new RegionManager(context(), regionRepository(), vallarelPreferences(), eventLogger());
      }
      return regionManager;
    }

    // one per app: it keeps the fetched configuration in memory
    synchronized ConfigurationStore configurationStore() {
      if (configurationStore == null) {
        // Comes from an object module over the preferences; the startup, account, cart and other
        // screens read configuration from this one store.
        configurationStore = StorageModule.INSTANCE.provideSettingsStore(vallarelPreferences());
      }
      return configurationStore;
    }

    ConfigApi configApi() {
      // A new remote configuration source on each call, unlike the cached store it fills.
      return StorageModule.INSTANCE.provideConfigApi(apiClientBase());
    }

    // the route table: one router per action key, the application plans first (none in the tree)
    synchronized ActionDispatcherFactory actionDispatcherFactory() {
      if (actionDispatcherFactory == null) {
        // Built once from an empty plan map and the full set of route specs, so every route spec
        // resolver runs on the first dispatcher request and the resulting table is then kept.
        actionDispatcherFactory = RouteTableFactory.Companion.build(Collections.emptyMap(), routeSpecs());
      }
      return actionDispatcherFactory;
    }

    // the routers of RouteSource as a generated component calls a module: through its RouteResolverNN factories
    Set<RouteSpec> routeSpecs() {
      // The 32 only sizes the builder's initial storage. The chain below adds 56 specs and the
      // builder grows to hold them. Resolvers 20, 23 and 43 take no context. The result is a Set,
      // so a spec equal to an earlier one counts once.
      return SetBuilder.<RouteSpec>newSetBuilder(32)
          .add(RouteResolver01.resolve(RouteSource.INSTANCE))
          .add(RouteResolver02.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver03.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver04.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver05.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver06.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver07.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver08.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver09.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver10.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver11.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver12.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver13.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver14.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver15.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver16.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver17.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver18.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver19.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver20.resolve(RouteSource.INSTANCE))
          .add(RouteResolver21.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver22.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver23.resolve(RouteSource.INSTANCE))
          .add(RouteResolver24.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver25.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver26.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver27.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver28.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver29.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver30.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver31.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver33.resolve(RouteSource.INSTANCE, context()))
          .add(RouteResolver34.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver32.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver43.resolve(RouteSource.INSTANCE))
          .add(gr.vallarel.common.router.RouteResolver42.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver44.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver39.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver48.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver52.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver35.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver50.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver51.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver53.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver36.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver37.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver55.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver38.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver41.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver40.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver45.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver47.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver54.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver46.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver49.resolve(RouteSource.INSTANCE, context()))
          .add(gr.vallarel.common.router.RouteResolver56.resolve(RouteSource.INSTANCE, context())).build();
    }

    /**
     * Fills the application class's fields through its members injector. The personalization and
     * preferences fields take method references, so those objects are built only when AppMain
     * calls get().
     */
    @Override
    public void inject(AppMain instance) {
      AppMainMembersInjector.injectAccountBadgeUpdateCoordinator(instance, accountBadgeUpdateCoordinator());
      AppMainMembersInjector.injectAnalyticsLogger(instance, analyticsLogger());
      AppMainMembersInjector.injectAppPreferenceSettings(instance, appPreferenceSettings());
      AppMainMembersInjector.injectActivityHandler(instance, activityHandler());
      AppMainMembersInjector.injectApplicationLogger(instance, eventLogger());
      AppMainMembersInjector.injectBadgeManager(instance, badgeListener());
      AppMainMembersInjector.injectBroadcastManager(instance, localBroadcastManager());
      AppMainMembersInjector.injectConnectionLiveData(instance, networkLiveData());
      // A new parser for each injection; it is not cached.
      AppMainMembersInjector.injectCrmRemoteConfigParser(instance, new CrmConfigParser());
      // A new device data provider, whose voice flag is computed now through Play Services.
      AppMainMembersInjector.injectDeviceDataProvider(instance, deviceDataProvider());
      AppMainMembersInjector.injectInstallReferrerHandler(instance, installReferrerHandler());
      AppMainMembersInjector.injectPersonalizationDataSourceProvider(instance, this::personalizationApi);
      AppMainMembersInjector.injectPrivacyManager(instance, privacyManager());
      AppMainMembersInjector.injectRemoteConfig(instance, remoteConfig());
      AppMainMembersInjector.injectSharedPreferencesProvider(instance, this::vallarelPreferences);
      // The boolean is fixed at injection time; later changes in Play Services availability do not
      // reach this field.
      AppMainMembersInjector.injectVoiceSearchSupported(instance, voiceSearchSupported());
      AppMainMembersInjector.injectWorkManager(instance, workManager());
    }

    // UiInjector: the process-wide language settings get the app's locale
    @Override
    public void injectProvider(LanguageSettings provider) {
      provider.setDataSource(appLocale());   // the same AppLocale the language preference screen changes
    }

    /**
     * Gives the bottom navigation its configuration sources, loggers, badges, broadcasts,
     * dispatcher factory, user store, top bar state and session. configApi() makes a new remote
     * source for this delegate.
     */
    @Override
    public void injectBottomNavigation(BottomNavigationDelegate delegate) {
      FragmentInjector.setApplicationConfigurationLocalDataSource(delegate, configurationStore());
      FragmentInjector.setApplicationLogger(delegate, eventLogger());
      FragmentInjector.setBadgeManager(delegate, badgeListener());
      FragmentInjector.setBroadcastManager(delegate, localBroadcastManager());
      // The analytics tracker slot receives the cached remote config.
      FragmentInjector.setAnalyticsTracker(delegate, remoteConfig());
      FragmentInjector.setAgentFactory(delegate, actionDispatcherFactory());
      FragmentInjector.setAccountBadgeUpdateCoordinator(delegate, accountBadgeUpdateCoordinator());
      FragmentInjector.setApplicationConfigurationRemoteDataSource(delegate, configApi());
      FragmentInjector.setUserStoreDataSource(delegate, userStore());
      FragmentInjector.setTopBar(delegate, searchQueryState());
      FragmentInjector.setAuthSession(delegate, authSession());
    }

    @Override
    public EventLogger getEventLogger() {
      return eventLogger();
    }

    /**
     * Builds the recent-orders chain from the inside out: endpoints from retrofit(), a data source
     * over them and the REST client, then the repository together with the user store. A new chain
     * is built on every call.
     */
    @Override
    public GetRecentOrdersUseCase getRecentOrdersRepository() {
      return RecentOrdersModule.INSTANCE.provideRecentOrdersRepository(
          RecentOrdersModule.INSTANCE.provideRecentOrdersDataSource(
              RecentOrdersModule.INSTANCE.provideRecentOrdersEndpoints(retrofit()), apiClientBase()),
          RecentOrdersModule.INSTANCE.provideRecentOrdersUserDataSource(userStore()));
    }

    /**
     * The base-worker step runs first, setting the future factory and the resolver, and then the
     * worker's own fields.
     */
    @Override
    public void injectAccountUpdateWorker(AccountUpdateWorker worker) {
      injectListenableWorker(worker);
      AccountUpdateWorkerInjector.injectSyncService(worker, eventLogger());
      AccountUpdateWorkerInjector.injectPreferences(worker, badgeListener());
      AccountUpdateWorkerInjector.injectEventBus(worker, localBroadcastManager());
      // The cached user API, the same object that the order repository and the account screens
      // hold.
      AccountUpdateWorkerInjector.injectUseCase(worker, userApi());
      AccountUpdateWorkerInjector.injectUserRepository(worker, userStore());
    }

    @Override
    public void injectDeviceRegistrationWorker(DeviceRegistrationWorker worker) {
      injectListenableWorker(worker);
      DeviceRegistrationWorker_MembersInjector.injectDeviceRepository(worker, deviceDataProvider());
      // deviceSender() builds a new sender over the cached personalization data source.
      DeviceRegistrationWorker_MembersInjector.injectDeviceSender(worker, deviceSender());
      DeviceRegistrationWorker_MembersInjector.injectWorkManager(worker, workManager());
    }

    @Override
    public void injectBadgeUpdateWorker(BadgeUpdateWorker worker) {
      injectListenableWorker(worker);
      // The cached badge proxy, together with a new event sender tagged with this worker's class
      // name.
      BadgeUpdateWorker_MembersInjector.injectBadgeProxy(worker, badgeProxy());
      BadgeUpdateWorker_MembersInjector.injectLocalBroadcastManager(worker, eventSender());
    }

    /**
     * This worker gets only its interaction data source and the preferences store.
     */
    @Override
    public void injectInteractionEventsWorker(InteractionEventsWorker worker) {
      InteractionEventsWorker_MembersInjector.injectInteractionEventsDataSource(worker, userSettingsApi());
      InteractionEventsWorker_MembersInjector.injectPreferenceStore(worker, vallarelPreferences());
    }

    /**
     * The fields are assigned directly, with no members injector; the worker reads the user API,
     * the logger and the preferences.
     */
    @Override
    public void injectLockerReportWorker(LockerReportWorker worker) {
      worker.userDataSource = userApi();
      worker.applicationLogger = eventLogger();
      worker.preferenceStore = vallarelPreferences();
    }

    @Override
    public void injectInto(InstallReferrerReceiver receiver) {
      // A new referrer handler; firstLaunch() reads the stored first-open flag at injection time,
      // which also creates the region manager if needed.
      ReceiverMembersInjector.setReferrerHandler(receiver, installReferrerHandler());
      ReceiverMembersInjector.setFirstLaunch(receiver, firstLaunch());
    }

    synchronized AnalyticsLogger analyticsLogger() {
      if (analyticsLogger == null) {
        // The Facebook logger takes the same privacy manager as the Firebase tracker, so both
        // follow one consent state.
        analyticsLogger = new FirebaseEventTracker(context(), privacyManager(), privacyViewModel(),
            new FacebookLogger(context(), privacyManager()));
      }
      return analyticsLogger;
    }

    synchronized LocalBroadcastManager localBroadcastManager() {
      // Synchronized but not cached here; it returns the broadcast module's result for the
      // application context on every call.
      return BroadcastModule.BroadcastCompanion.provideLocalBroadcastManager(context());
    }

    synchronized BadgeListener badgeListener() {
      if (badgeListener == null) {
        // The only place a badge listener is created, and it is created as a BadgeManager. That is
        // why the SKU page, the cart and the sections screen can cast badgeListener() back to
        // BadgeManager.
        badgeListener = new BadgeManager(authSession(), workManager(),
            new BroadcastReceiverRegistrar(localBroadcastManager()), eventLogger());
      }
      return badgeListener;
    }

    synchronized WorkManager workManager() {                 // WorkerModule needs AppWorkerFactory (WorkerInjector)
      if (workManager == null) {
        WorkerModule workerModule = new WorkerModule();
        // Cached, so the badge manager, the account coordinator, the error handlers, the home
        // fragment and the workers all schedule work through one WorkManager configured with the
        // app's worker factory.
        workManager = workerModule.provideWorkManager(context(),
            workerModule.provideWorkerConfiguration(workerModule.provideWorkerFactory()));
      }
      return workManager;
    }

    synchronized AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator() {
      if (accountBadgeUpdateCoordinator == null) {
        // Made from the cached WorkManager, badge listener and session; the account screens and
        // the SKU page share it.
        accountBadgeUpdateCoordinator = new AccountBadgeUpdateCoordinator(workManager(), badgeListener(), authSession());
      }
      return accountBadgeUpdateCoordinator;
    }

    synchronized AppPreferenceSettings appPreferenceSettings() {
      // Wraps the application context; it is cached so AppMain and the account hub hold the same
      // settings object.
      if (appPreferenceSettings == null) appPreferenceSettings = new AppPreferenceSettings(context());
      return appPreferenceSettings;
    }

    ActivityHandler activityHandler() {
      // A new handler with a new Navigator on each call. Some fragments cast it to
      // ErrorMessageHandler, which holds because this is the only class it returns.
      return new ErrorMessageHandler(eventLogger(), new Navigator(context()), workManager(), deviceDataProvider());
    }

    synchronized NetworkLiveData networkLiveData() {
      // One connectivity live data per process, shared by AppMain and every screen on the
      // presenter base.
      if (networkLiveData == null) networkLiveData = new NetworkLiveData(context());
      return networkLiveData;
    }

    synchronized RemoteConfig remoteConfig() {
      // Comes from a throwaway module; the cached result is shared app-wide as remote config and,
      // in some places, as feature flags.
      if (remoteConfig == null) remoteConfig = new UtilsModule().provideRemoteConfig();
      return remoteConfig;
    }

    boolean voiceSearchSupported() {
      // Evaluated again on every call: Play Services availability first, then whether a speech
      // recognizer exists for it.
      PlayServicesModule playServices = new PlayServicesModule();
      return playServices.hasSpeechRecognizer(context(), playServices.isPlayServicesAvailable(context()));
    }

    DeviceDataProvider deviceDataProvider() {                 // ConfigurationModule: SpeechDeviceDataProvider missing
      // A new provider on each call, which means voiceSearchSupported() also runs again each time.
      return new ConfigurationModule().provideDeviceDataProvider(voiceSearchSupported(), eventLogger(), vallarelPreferences());
    }

    InstallReferrerHandler installReferrerHandler() {
      // A new referrer client and handler for each caller; only the event logger and analytics
      // logger are shared.
      InstallReferrerModule module = new InstallReferrerModule();
      return module.provideInstallReferrerTracker(module.provideInstallReferrerClient(context()), eventLogger(),
          analyticsLogger());
    }

    synchronized PersonalizationApi personalizationApi() {    // the app/api/request factories need get() or no Factory
      if (personalizationApi == null) {
        // One error converter serves both clients below, and the two factories share the
        // endpoints, session, cache and Warden.
        Converter<ResponseBody, SKZError> errors = networkModule.createErrorConverter(retrofit());
        personalizationApi = new RemotePersonalizationDataSource(
            BlpApiClientFactory.create(endpoints(), authSession(), cache(), errors, warden()),
            NotificationApiClientFactory.create(endpoints(), authSession(), cache(), errors, warden()));
      }
      return personalizationApi;
    }

    // the signed-in user, kept in the preferences
    synchronized UserStore userStore() {
      if (userStore == null) {
        // An adapter over the preference-backed store, so the signed-in user persists through
        // VallarelPreferences across restarts.
        userStore = new UserStoreAdapter(new PreferenceUserStore(vallarelPreferences()));
      }
      return userStore;
    }

    // the user's account calls: one data source over its own REST client (same settings as apiClientBase())
    synchronized UserApi userApi() {
      if (userApi == null) {
        // Cached, so the order repository, the workers, the push service and the screens all reach
        // the user account through this one data source.
        userApi = new RemoteUserDataSource(new UserAccountDao(endpoints(), authSession(), cache(),
            networkModule.createErrorConverter(retrofit()), warden()));
      }
      return userApi;
    }

    // the interaction events' sender (InteractionEventsWorker); keeps no state
    UserSettingsApi userSettingsApi() {
      // A new interaction data source on each call, over the shared REST client.
      return new RemoteInteractionDataSource(apiClientBase());
    }

    // first launch after install: RegionManager's "app.is.first.open" key, absent until StartupPresenter marks it
    boolean firstLaunch() {
      // Goes through regionManager(), so calling it first also builds the region repository, the
      // REST client and the network chain.
      return regionManager().isFirstOpen();
    }

    DeviceSender deviceSender() {
      // The device sender from an object module, over the event logger and the cached
      // personalization data source.
      return app.di2.WorkerModule.INSTANCE.provideDeviceSender(eventLogger(), personalizationApi());
    }

    // the badge worker's broadcasts, sent through the app's local broadcasts
    EventSender eventSender() {
      // The worker's simple class name tags its broadcasts. Each call builds a new sender with its
      // own receiver registrar.
      return new EventSender(new BroadcastReceiverRegistrar(localBroadcastManager()),
          BadgeUpdateWorker.class.getSimpleName());
    }

    // the search term that the top bars share
    synchronized SearchQueryState searchQueryState() {
      if (searchQueryState == null) {
        // Cached, so every top bar, the search view model and the screens that track changes see
        // one search term.
        searchQueryState = new SearchQueryState();
      }
      return searchQueryState;
    }

    // the login: one data source over the app's Warden, whose callbacks carry the login result
    // the cart badge's proxy: one per app, it keeps its listener and the request in progress
    synchronized BadgeProxy badgeProxy() {
      if (badgeProxy == null) {
        // Its cart API is made once here and kept inside the proxy; other cart consumers get fresh
        // cartApi() instances instead.
        badgeProxy = new BadgeProxy(cartApi(), eventLogger());
      }
      return badgeProxy;
    }

    CartApi cartApi() {
      // Not cached. Each call builds a new cart-specific REST client and repository, so providers
      // such as cartDataSource return a new one on each get().
      return new RemoteCartRepository(CartApiClientFactory.create(endpoints(), authSession(), cache(),
          networkModule.createErrorConverter(retrofit()), warden()));
    }

    // the bargain offer, seller question and saved-search calls
    SavedSearchApi savedSearchApi() {
      // A new C2C data source on each call. Bargain sheets, the saved-search views and their
      // stores each get their own.
      return new RemoteC2CDataSource(apiClientBase());
    }

    // the user's favourite lists
    FavoriteApi favoriteApi() {
      // A new favourite-list data source on each call; the add-to-list and create-list view models
      // do not share one.
      return new RemoteFavoriteListDataSource(apiClientBase());
    }

    // the category navigation's requests; one per app, its cache keeps the last resolved url
    synchronized RequestApi requestApi() {
      if (requestApi == null) {
        // The single-entry cache lives inside this cached data source, so both category navigation
        // view models see the url it last resolved.
        requestApi = new RemoteCategoryNavigationDataSource(apiClientBase(), retrofit(), new SingleEntryCache<>());
      }
      return requestApi;
    }

    // the home screen's offline sections, kept in the app's Room database
    synchronized ContentSectionGateway offlineHomeSections() {
      if (offlineHomeSections == null) {
        // Builds the database on first use. Caching the repository keeps one database instance
        // shared by the home fragment, the push service and the account store.
        offlineHomeSections = DataModule.Factory.createRepository(new DatabaseProvider().buildDatabase(context()));
      }
      return offlineHomeSections;
    }

    // the sections calls: a url's sections, or the "sections" endpoint's
    NotificationApi sectionsApi() {
      // The NotificationApi binding is served by the sections data source, built with a new state
      // mapper on each call.
      return new RemoteSectionsDataSource(apiClientBase(), new ListingStateMapper());
    }

    // the bottom app bar's view-model factory of the screens that show the bar
    BottomAppBarViewModelCreator bottomAppBarViewModelCreator() {
      // A new factory on each call, over the shared broadcasts, badge listener and configuration
      // store.
      return BottomAppBarFactory.INSTANCE.create(localBroadcastManager(), badgeListener(), configurationStore());
    }

    // the shop page's calls (shop details, reviews)
    ResellerApi resellerApi() {
      // A new shop data source on each call; ShopActivity's provider builds one per get().
      return new RemoteShopDataSource(apiClientBase());
    }

    // the home feed's public list posts: their SKU rows drawn by the content-section SKU cell
    PublicListPostMapper publicListPostMapper() {
      // The currency is read once, so the cell's price formatter and the mapper's currency
      // formatter use the same currency.
      Currency currency = configurationStore().getApplicationConfiguration().getCurrency();
      // The login state is read once, so a mapper built before sign-in keeps the signed-out value.
      // The supplier () -> false and the literal false are fixed arguments.
      ContentSectionSkuCell cell = new ContentSectionSkuCell(
          new CellDataSource(() -> ContentSectionSkuMapper.Companion.getComponents()),
          new PriceFormatter(eventLogger(), analyticsLogger(), currency, context()),
          context(), context().getResources(), () -> false, false, authSession().isLoggedIn());
      // A new mapper for each home fragment injection.
      return new PublicListPostMapperImpl(
          new ContentSectionSkuMapper(CurrencyFormatter.Companion.create(currency), cell), context());
    }

    // the SKU calls (details, sizes, variations, recommendations, product cards...)
    SkuApi skuApi() {
      // Like cartApi(), a new SKU REST client and mapper chain are built on every call.
      return new RemoteSkuDataSource(SkuApiClientFactory.create(endpoints(), authSession(), cache(),
          networkModule.createErrorConverter(retrofit()), warden()), new SkusResponseMapper(new ListingStateMapper()));
    }

    // the tics (impressions) sender: one per app, it remembers the impressions already reported
    synchronized TicsRepository ticsRepository() {
      if (ticsRepository == null) {
        // Cached, so the home, orders, cart, short video and web view strategies all report
        // impressions through one repository.
        ticsRepository = new TicsRepository(new RemoteTicsEventsDataSource(apiClientBase()));
      }
      return ticsRepository;
    }

    // the home screen's staging-server switch, over the same stored choice as sdkConfig()
    StagingServerApi stagingServerApi() {
      // A new data source on each call, over the REST client and a new staging server store that
      // reads the same preferences.
      return new HybridZenvaTixDataSource(apiClientBase(),
          new StagingServerModule().provideStagingServerStore(vallarelPreferences()));
    }

    synchronized AuthService authService() {
      if (authService == null) {
        // The login DAO and the auth data source receive the same Warden. The result is cached, so
        // login, password reset and log-out share one service.
        authService = new RemoteAuthDataSource(new LoginDao(endpoints(), authSession(), cache(),
            networkModule.createErrorConverter(retrofit()), warden()), warden(), userStore());
      }
      return authService;
    }

    NotificationConsentGateway notificationConsentGateway() {
      // A new consent settings source on each call, over the shared REST client.
      return new RemoteUserNotificationSettingsDataSource(apiClientBase());
    }

    ActionFetchApi actionFetchApi() {
      // A new url-to-action source on each call; the startup screen, the comments sheet and the
      // description tab use it.
      return new RemoteUrlToActionDataSource(apiClientBase());
    }

    MessageTrackingApi messageTrackingApi() {
      // A new PushReportSender on each call, over the application context.
      return new PushReportSender(context());   // app.di3.DataSourceModule.provideLocalDataSource's local source
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new retained builder for each request; Hilt's manager supplies the
      // SavedStateHandleHolder before calling build().
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new service builder for each service; its component forwards injection back into this
      // singleton.
      return new ServiceCBuilder(this);
    }

    // the multibinding of @DisableFragmentGetContextFix values: no module contributes one
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty, so Hilt keeps the fragment getContext behaviour that is on by default.
      return Collections.emptySet();
    }

    // the log-out of the account screens (BaseAccountListFragment.logoutManager); new per call, as its provider says
    LogoutManager logoutManager() {
      // Each call builds a new log-out manager over the cached auth service and analytics logger.
      return ResourcesFactory.createResources(context(), authService(), analyticsLogger());
    }

    // the short videos' calls (ShortVideoActivity; VellaNixStore takes the same); keeps no state
    ShortVideoApi shortVideoApi() {
      return new RemoteShortVideoDataSource(apiClientBase());
    }

    // the review editor's calls (post, edit, image upload); over its own REST client, as cartApi()/skuApi()
    ReviewGateway reviewGateway() {
      return new RemoteReviewsDataSource(SkuReviewApiClientFactory.create(endpoints(), authSession(), cache(),
          networkModule.createErrorConverter(retrofit()), warden()));
    }

    // the SKU page's reviews list calls (list, vote, delete, flags); keeps no state
    api.SkuReviewApi skuReviewApi() {
      // A new SKU reviews data source on each call; the reviews list gets it as a method
      // reference.
      return new datasource.RemoteSkuReviewsDataSource(apiClientBase());
    }

    // BaseListenableWorker's result future: a future factory and a resolver of its own for each worker
    private void injectListenableWorker(BaseListenableWorker worker) {
      // New instances for every worker, so no two workers share a future factory or a resolver.
      BaseListenableWorkerInjector.injectFutureProvider(worker, new CallbackFutureFactory<>());
      BaseListenableWorkerInjector.injectResolver(worker, new CompleterResolver<>());
    }

    // the push messaging service (its base casts its service component to its injector in onCreate)
    void inject(SkzFirebaseMessagingService service) {
      // Plain field assignments. userDataSourceProvider is a method reference, so the user API is
      // built only when the service asks for it, and it is cached after that.
      service.applicationLogger = eventLogger();
      // A new displayer for each service instance, over the shared session and context.
      service.pushNotificationView = new PushNotificationDisplayer(authSession(), context());
      service.workManager = workManager();
      service.userDataSourceProvider = this::userApi;
      service.offlineHomeSectionsDataSource = offlineHomeSections();
      service.pushNotificationReportDataSource = messageTrackingApi();
      service.deviceDataProvider = deviceDataProvider();
      service.featureFlags = remoteConfig();
    }
  }

  /**
   * Collects the SavedStateHandleHolder for one retained scope; build() throws if it was never
   * set.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonC;
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null at once instead of at build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build gives a new retained component with its own lifecycle object.
      return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
    }
  }

  /**
   * Retained level: it holds the singleton and the holder, and passes itself to the activity
   * builders, so view models created under its activities get this retained component.
   */
  private static final class ActivityRetainedCImpl extends CoreComponent {
    private final SingletonCImpl singletonC;
    private final SavedStateHandleHolder savedStateHandleHolder;
    // one lifecycle for the retained component, cleared with the activity's retained view model
    private final ActivityRetainedLifecycle activityRetainedLifecycle = new RetainedLifecycleImpl();

    private ActivityRetainedCImpl(SingletonCImpl singletonC, SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonC = singletonC;
      this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new activity builder on each call, carrying this retained component.
      return new ActivityCBuilder(singletonC, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the lifecycle made with this component, the same object on every call.
      return activityRetainedLifecycle;
    }
  }

  // an order's page: the fragment's base and fields, its web launcher and navigators bound to the activity
  private static final class OrderActivityCBuilder implements gr.vallarel.ui.ecommerce.di.OrderActivityComponent.Builder {
    private final SingletonCImpl singletonC;
    /**
     * activity(...) does no null check of its own, but build() still rejects a null activity.
     */
    private android.app.Activity activity;

    OrderActivityCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public OrderActivityCBuilder activity(android.app.Activity activity) {
      // Returns this builder, so calls can chain.
      this.activity = activity;
      return this;
    }

    @Override
    public gr.vallarel.ui.ecommerce.di.OrderActivityComponent build() {
      // Throws when activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, android.app.Activity.class);
      // The component is a lambda. Its one injection method takes the fragment and sets the base
      // fields, the analytics logger and the order page's members, and the WebLauncher captures
      // the activity given to this builder.
      return fragment -> {
        BaseScreenBinder.setTracker(fragment, singletonC.eventLogger());
        BaseScreenBinder.setErrorHandler(fragment, singletonC.activityHandler());
        BaseScreenBinder.setMetaHandler(fragment, singletonC.badgeListener());
        fragment.analyticsLogger = singletonC.analyticsLogger();
        // The user store comes through a lambda that builds a new PreferenceUserStore on each
        // get(), not the cached userStore(), while the preferences and order repository are the
        // cached ones.
        gr.vallarel.ui.ecommerce.UserEcommerceOrderFragmentMembersInjector.inject(fragment,
            new gr.vallarel.ui.ecommerce.LineItemNavigator(singletonC.actionDispatcherFactory()),
            new gr.vallarel.widgets.web.WebLauncher(activity), singletonC.remoteConfig(),
            () -> new sdk.comparison.PreferenceUserStore(singletonC.vallarelPreferences()), singletonC::vallarelPreferences,
            new gr.vallarel.utils.helpcenter.HelpCenterNavigator(singletonC.actionDispatcherFactory()),
            singletonC.orderRepository());
      };
    }
  }

  /**
   * Collects the activity; build() requires it and passes along the retained component given at
   * construction.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null at once, so the component never holds a null activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new activity component for each build, holding the singleton, the retained component and
      // the activity.
      return new ActivityCImpl(singletonC, activityRetainedC, activity);
    }
  }

  /**
   * Activity level: one instance per built activity. Besides its references, its only state is the
   * ListingTabsState, created on first use. Each injection method sets an activity's fields from
   * the singleton's getters.
   */
  private static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      gr.vallarel.ui.settings.UserAddressEditorActivityInjector,
      BlpSettingsActivityInjector, MapActivityInjector, ProductLocationsMapActivityInjector,
      MediaBrowserActivityComponent, WebBrowserActivityInjector, NotificationsActivityComponent,
      DeepLinkCatcherActivityInjector, MinimumSupportActivityComponent, ShortVideoActivityInjector,
      ReviewEditorActivityComponent, gr.vallarel.ui.region.RegionActivityInjector,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      TextAreaInjector, StartupActivityInjector, LoginActivityInjector, HomeActivityInjector,
      SearchActivityInjector, CartActivityInjectable,
      OptionsActivityInjector, SkuVerticalActivityInjector, GroceriesActivityInjector, CategoriesActivityComponent,
      CategoriesListViewComponent, ShopActivityInjector, UserSettingsActivityInjector, CompareActivityInjector,
      FavoriteCustomListActivityInjector, ProductCardsComponent, CommentCreateActivityInjector,
      ShopLocationsActivityInjector, ListingActivityInjector,
      gr.vallarel.ui.fenlatra.presentation.GlobalCategoryNavigationActivityInjector,
      gr.vallarel.ui.privacy.PrivacyActivityInjector, gr.vallarel.ui.webview.WebViewActivityInjector,
      gr.vallarel.ui.zenvatix.ZenvaTixActivityInjector, gr.vallarel.payment.PaymentActivityInjector,
      gr.vallarel.ui.cart.ThankYouInjectable,
      gr.vallarel.ui.account.UserAccountActivityInjector, gr.vallarel.ui.account.OrdersActivityInjector,
      gr.vallarel.ui.videoupload.VideoUploadActivityInjector,
      gr.vallarel.ui.favorites.FavoritesActivityInjector, gr.vallarel.ui.account.UserReviewsActivityInjector,
      gr.vallarel.ui.sku.vertical.SkuRecommendationsActivityInjector,
      gr.vallarel.ui.discussions.ListingDiscussionsActivityInjector,
      gr.vallarel.ui.posts.favoritedlist.FavoritedListActivityInjector,
      gr.vallarel.ui.publiclists.listing.PublicListActivityInjector,
      gr.vallarel.ui.categoryvideo.CategoryVideoComponent,
      gr.vallarel.ui.cart.BaseActivity.Injector, gr.vallarel.ui.userprofile.UserPublicProfileActivityInjector,
      gr.vallarel.ui.userprofile.UserEditProfileBaseActivity.Injector,
      gr.vallarel.ui.helpdesk.HelpDeskActivityInjector, gr.vallarel.ui.norvovex.SocialConnectionsInjector,
      gr.vallarel.ui.marketplace.MarketplaceProductActivityComponent, gr.vallarel.ui.common.BaseActivity.Injector,
      gr.vallarel.common.router.DeferredActionListener {
    // a deferred server action's screen (DeferredActionRouter): the dispatcher that runs the action its request answers
    @Override
    public void onDeferredAction(gr.vallarel.common.router.DeferredActionActivity activity) {
      // Only the dispatcher factory is set, the same cached object that every FieldInjector call
      // here passes.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    // the screens on the legacy base (an order's page): the base's fields
    @Override
    public void injectBaseActivity(gr.vallarel.ui.common.BaseActivity activity) {
      // Delegates to the presenter-base step, so this screen gets the same thirteen fields as the
      // map and browser screens.
      injectBasePresenterActivity(activity);
    }

    @Override
    public void injectActivity(gr.vallarel.ui.marketplace.MarketplaceProductActivity activity) {
      // Only the presenter-base fields; the marketplace fragment gets its own data sources in the
      // fragment level.
      injectBasePresenterActivity(activity);
    }

    // the help desk (GoToHelpCenter of an order, GoToHelpDesk: HelpCenterRouter, HelpDeskRouter)
    @Override
    public void inject(gr.vallarel.ui.helpdesk.HelpDeskActivity activity) {
      // Only the presenter-base fields; the topics fragment gets its data source provider at the
      // fragment level.
      injectBasePresenterActivity(activity);
    }

    // the listing of a leaf category or the offers (LeafCategoryRouter, OffersRouter): the sections screen in its frame
    @Override
    public void inject(ListingActivity activity) {
      // FieldInjector sets the dispatcher factory first, and the remaining fields are plain
      // assignments from the cached singletons.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      activity.defaultBottomAppBarViewModelFactory = singletonC.bottomAppBarViewModelCreator();
      activity.topBarState = singletonC.searchQueryState();
      activity.mApplicationLogger = singletonC.eventLogger();
      activity.mAnalyticsLogger = singletonC.analyticsLogger();
    }

    // the shop's locations (ShopActivity, ShopFragment)
    @Override
    public void inject(ShopLocationsActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // A new shop data source and a new error handler for this activity.
      activity.resellerApi = singletonC.resellerApi();
      activity.appErrorHandler = singletonC.activityHandler();
    }

    // the listing tabs' sheet state of this activity: the tabbed sections sheet, the sections screens in it and the
    // cart (their sectionsBottomSheetCache) open, close and switch the same one
    private ListingTabsState listingTabsState;

    // Not synchronized, unlike the singleton getters. The first call creates the state and later
    // calls return it, so each activity component has its own tabs state.
    ListingTabsState listingTabsState() {
      if (listingTabsState == null) {
        listingTabsState = new ListingTabsState();
      }
      return listingTabsState;
    }

    @Override
    public void injectProductCardsActivity(ProductCardsActivity activity) {
      // Only the presenter-base fields.
      injectBasePresenterActivity(activity);
    }

    @Override
    public void injectCommentCreateActivity(CommentCreateActivity activity) {
      // Only the dispatcher factory.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private final Activity activity;

    // Only the activity builder calls this; the activity is already checked for null by then.
    private ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, Activity activity) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activity = activity;
    }

    // the search screen (BaseSearchActivity): activity.BaseActivity's agentFactory and its own three fields
    @Override
    public void injectSearchActivity(SearchActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      SearchActivityMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLogger());
      SearchActivityMembersInjector.injectApplicationLogger(activity, singletonC.eventLogger());
      // The voice flag is computed again now through Play Services.
      SearchActivityMembersInjector.injectVoiceSearchAvailable(activity, singletonC.voiceSearchSupported());
    }

    // the cart screen (BaseCartActivity)
    @Override
    public void inject(CartActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // A new bottom bar factory, the shared session and the shared search term.
      CartActivityInjector.injectBottomAppBarViewModelCreator(activity, singletonC.bottomAppBarViewModelCreator());
      CartActivityInjector.injectSession(activity, singletonC.authSession());
      CartActivityInjector.injectSearchQueryState(activity, singletonC.searchQueryState());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each request builds the key map anew, plus a view-model builder tied to this activity's
      // retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelCBuilder(singletonC, activityRetainedC));
    }

    // the classes of the @HiltViewModel view models that the view-model level creates
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Every value is true. A class that appears in a provider map but not here is created by the
      // default factory instead.
      Map<Class<?>, Boolean> keys = new HashMap<>();
      for (Class<?> key : new Class<?>[] {CategoryNavigationViewModel.class, SkuVariationModalStore.class,
          OfficialResellerViewModel.class, SkuViewModel.class, SaveForLaterStore.class, FiltersViewModel.class,
          SectionsViewModel.class, SkuComparisonStore.class, CartOverviewViewModel.class, DynamicHeaderViewModel.class,
          FavoriteItemsViewModel.class, ShopActionHandlerFactory.class, StartupViewModel.class, LoginViewModel.class,
          ForgotPasswordViewModel.class, PromoConsentViewModel.class, OptionsViewModel.class, BargainViewModel.class,
          AddToListViewModel.class, CreateListViewModel.class, BottomOverviewViewModel.class,
          LoyaltyRedemptionHandlerFactory.class, CouponViewModel.class, PlusBundleExplanationsStore.class,
          CategoryNavigationStore.class}) {
        keys.put(key, true);
      }
      // Added after the loop; order does not matter in a HashMap.
      keys.put(SearchViewModel.class, true);
      keys.put(gr.vallarel.ui.webview.PaymentsController.class, true);
      keys.put(gr.vallarel.ui.zenvatix.ZenvaTixViewModel.class, true);
      keys.put(gr.vallarel.payment.PaymentViewModel.class, true);
      // s14b: the listing's saved-search sheets
      keys.put(app.savedsearches.mvi.SaveSearchStore.class, true);
      keys.put(app.savedsearches.mvi.SavedSearchesStore.class, true);
      keys.put(gr.vallarel.ui.account.UserAccountStoreProvider.class, true);
      keys.put(categoriesscreen.CategoriesViewModel.class, true);
      // s15a: the locker sheet of a pickup order
      keys.put(locker.bottomsheet.mvi.LockerBottomSheetViewModel.class, true);
      // s16h: an orders tab's sections (UserEcommerceOrdersScreen)
      keys.put(app.config2.SectionsViewModel.class, true);
      // s18f: the product page's additional services sheet
      keys.put(app.sku.services.ServicesStoreFactory.class, true);
      keys.put(gr.vallarel.common.router.AsyncActionViewModel.class, true);
      // a short video's options sheet
      keys.put(vellanix.VellaNixStore.class, true);
      // A new map for each call; Hilt reads only its keys.
      return keys;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on each call, the same kind that getHiltInternalFactoryFactory() hands to
      // Hilt.
      return new ViewModelCBuilder(singletonC, activityRetainedC);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment builder keeps this activity component, which lets fragments reach
      // listingTabsState() and the activity.
      return new FragmentCBuilder(singletonC, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // The view builder gets only the singleton, so view-level injections cannot reach this
      // activity component.
      return new ViewCBuilder(singletonC);
    }

    @Override
    public void inject(StartupActivity activity) {
      // The dispatcher factory through its setter; the remaining setters follow in name order.
      StartupActivityMembersInjector.setAgentFactory(activity, singletonC.actionDispatcherFactory());
      StartupActivityMembersInjector.setAnalyticsLogger(activity, singletonC.analyticsLogger());
      StartupActivityMembersInjector.setApplicationConfigurationLocalDataSource(activity, singletonC.configurationStore());
      // configApi() builds a new remote configuration source for this screen.
      StartupActivityMembersInjector.setApplicationConfigurationRemoteDataSource(activity, singletonC.configApi());
      StartupActivityMembersInjector.setApplicationLogger(activity, singletonC.eventLogger());
      StartupActivityMembersInjector.setPreferenceStore(activity, singletonC.vallarelPreferences());
      StartupActivityMembersInjector.setPrivacyManager(activity, singletonC.privacyManager());
      // messageTrackingApi() builds a new push report sender for this screen.
      StartupActivityMembersInjector.setPushNotificationReportDataSource(activity, singletonC.messageTrackingApi());
      StartupActivityMembersInjector.setRegionManager(activity, singletonC.regionManager());
      StartupActivityMembersInjector.setSession(activity, singletonC.authSession());
      // A new url-to-action source over the shared REST client.
      StartupActivityMembersInjector.setUrlToActionDataSource(activity, singletonC.actionFetchApi());
    }

    // the region screen (the start's first open): its base's dispatcher factory
    @Override
    public void inject(gr.vallarel.ui.region.RegionActivity activity) {
      // Only the dispatcher factory.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    @Override
    public void injectActivity(LoginActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The dispatcher factory, then the analytics logger through the members injector.
      LoginActivityMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLogger());
    }

    @Override
    public void inject(SkzTextAreaActivity widget) {
      // Only the dispatcher factory.
      FieldInjector.inject(widget, singletonC.actionDispatcherFactory());
    }

    @Override
    public void injectOptionsActivity(OptionsActivity activity) {
      // Only the dispatcher factory; the options view model comes from the view-model map.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    @Override
    public void inject(SkuVerticalActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The crash reporter slot gets a new error handler.
      SkuVerticalActivityMembersInjector.injectCrashReporter(activity, singletonC.activityHandler());
      // The user store arrives as a method reference, so the activity resolves the cached store
      // when it first calls get().
      SkuVerticalActivityMembersInjector.injectProvider(activity, singletonC::userStore);
      SkuVerticalActivityMembersInjector.injectTopBar(activity, singletonC.searchQueryState());
      SkuVerticalActivityMembersInjector.injectApplicationLogger(activity, singletonC.eventLogger());
      SkuVerticalActivityMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLogger());
      SkuVerticalActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
      // A new cart API for this activity, separate from the fragment's instances.
      SkuVerticalActivityMembersInjector.injectCartDataSource(activity, singletonC.cartApi());
    }

    @Override
    public void injectActivity(GroceriesActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The cached badge proxy and badge listener, plus the broadcast manager.
      activity.badgeProxy = singletonC.badgeProxy();
      activity.badgeManager = singletonC.badgeListener();
      activity.broadcastManager = singletonC.localBroadcastManager();
    }

    @Override
    public void inject(CategoriesActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // A new bottom bar factory and the shared search term.
      activity.defaultBottomAppBarViewModelFactory = singletonC.bottomAppBarViewModelCreator();
      activity.topBarState = singletonC.searchQueryState();
    }

    @Override
    public void inject(CategoriesListViewActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The same two fields as the categories activity.
      activity.defaultBottomAppBarViewModelFactory = singletonC.bottomAppBarViewModelCreator();
      activity.topBarState = singletonC.searchQueryState();
    }

    @Override
    public void inject(ShopActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // Each of the two error-handler fields gets its own ErrorMessageHandler, because
      // activityHandler() is not cached.
      activity.applicationErrorHandler = singletonC.activityHandler();
      activity.appErrorHandler = singletonC.activityHandler();
      activity.defaultBottomAppBarViewModelFactory = singletonC.bottomAppBarViewModelCreator();
      activity.applicationLogger = singletonC.eventLogger();
      activity.analyticsLogger = singletonC.analyticsLogger();
      // uiDispatcherProvider is a method reference to resellerApi(), so every get() returns a new
      // shop data source.
      activity.uiDispatcherProvider = singletonC::resellerApi;
    }

    @Override
    public void inject(UserSettingsActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The dispatcher factory and a new bottom bar factory.
      gr.vallarel.ui.settings.UserSettingsActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
    }

    @Override
    public void injectCompareActivity(CompareActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The analytics logger and a new bottom bar factory.
      activity.analyticsLogger = singletonC.analyticsLogger();
      activity.defaultBottomAppBarViewModelFactory = singletonC.bottomAppBarViewModelCreator();
    }

    @Override
    public void injectActivity(FavoriteCustomListActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // Only the dispatcher factory and a new bottom bar factory.
      activity.defaultBottomAppBarViewModelFactory = singletonC.bottomAppBarViewModelCreator();
    }

    @Override
    public void inject(HomeActivity activity) {
      // The dispatcher factory, then the broadcast manager as a plain field.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      activity.broadcastManager = singletonC.localBroadcastManager();
      // Builds the bottom bar factory inline from the same three inputs that
      // bottomAppBarViewModelCreator() uses.
      HomeActivityMembersInjector.setDefaultBottomAppBarViewModelFactory(activity, BottomAppBarFactory.INSTANCE.create(
          singletonC.localBroadcastManager(), singletonC.badgeListener(), singletonC.configurationStore()));
      // The logger arrives through a method reference and resolves to the cached analytics logger.
      HomeActivityMembersInjector.setLoggerProvider(activity, singletonC::analyticsLogger);
      HomeActivityMembersInjector.setPrivacyManager(activity, singletonC.privacyManager());
      HomeActivityMembersInjector.setRegionRepository(activity, singletonC.regionRepository());
      HomeActivityMembersInjector.setRemoteConfig(activity, singletonC.remoteConfig());
      HomeActivityMembersInjector.setTopBar(activity, singletonC.searchQueryState());
      // The shared user store, region repository and privacy manager.
      HomeActivityMembersInjector.setUserStoreDataSource(activity, singletonC.userStore());
    }

    // app.screen.base.BasePresenterActivity's lateinit fields, for every screen on it (its first-commit
    // ScreenMembersInjector names mvp.MvpView / GeneralUtils, not the base's types).
    private void injectBasePresenterActivity(BasePresenterActivity<?, ?> activity) {
      // Sets the presenter base's fields in one place for every screen that extends it. The Utils
      // and FeatureFlags objects are new for each activity.
      activity.remoteConfig = singletonC.remoteConfig();
      activity.connectionLiveData = singletonC.networkLiveData();
      activity.utils = new Utils();
      activity.applicationLogger = singletonC.eventLogger();
      activity.analyticsLogger = singletonC.analyticsLogger();
      // The networkUtils slot receives the preferences object.
      activity.networkUtils = singletonC.vallarelPreferences();
      activity.featureFlags = new FeatureFlags();
      // The userSession slot receives the cached badge listener.
      activity.userSession = singletonC.badgeListener();
      activity.agentFactory = singletonC.actionDispatcherFactory();
      activity.authSession = singletonC.authSession();
      activity.preferences = singletonC.userStore();
      activity.topBarHelper = singletonC.searchQueryState();
      // searchApi is a lambda over the shared REST client, so each get() builds a new search data
      // source.
      activity.searchApi = () -> new RemoteSearchDataSource(singletonC.apiClientBase());
    }

    @Override
    public void injectBlpSettingsActivity(BlpSettingsActivity activity) {
      injectBasePresenterActivity(activity);
      // The base fields first, then the screen's own analytics logger.
      BlpSettingsActivityMembersInjector.injectAnalytics(activity, singletonC.analyticsLogger());
    }

    // the other screens on BasePresenterActivity: only the base's fields, unless named
    @Override
    public void inject(ProductLocationsMapActivity activity) {
      // Only the presenter-base fields.
      injectBasePresenterActivity(activity);
    }

    @Override
    public void injectMapActivity(MapActivity activity) {
      // Only the presenter-base fields; the map fragment gets its own providers at the fragment
      // level.
      injectBasePresenterActivity(activity);
    }

    @Override
    public void injectActivity(MediaBrowserActivity activity) {
      // Only the presenter-base fields.
      injectBasePresenterActivity(activity);
    }

    @Override
    public void inject(SkzWebBrowserActivity activity) {
      // Only the presenter-base fields; the web fragment gets its loggers at the fragment level.
      injectBasePresenterActivity(activity);
    }

    @Override
    public void injectActivity(NotificationsActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The dispatcher factory, the analytics logger and a new bottom bar factory.
      NotificationsActivityMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLogger());
      NotificationsActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity,
          singletonC.bottomAppBarViewModelCreator());
    }

    // the deep-link catcher: the app's web base URL (the links it opens in the app) and the custom-tab opener
    @Override
    public void inject(DeepLinkCatcherActivity activity) {
      // The web base url is derived from the cached settings at each injection.
      DeepLinkCatcherActivityMembersInjector.setUrl(activity, singletonC.baseUrlWeb());
      // The CustomTabsHelper wraps this catcher activity itself.
      DeepLinkCatcherActivityMembersInjector.setCustomTabsHelper(activity, new CustomTabsHelper(activity));
    }

    @Override
    public void injectActivity(MinimumSupportActivity activity) {
      injectBasePresenterActivity(activity);
      // The support info slot gets the event logger.
      MinimumSupportActivityMembersInjector.injectSupportInfoProvider(activity, singletonC.eventLogger());
    }

    @Override
    public void injectActivity(ShortVideoActivity activity) {
      injectBasePresenterActivity(activity);
      // A new interaction events repository over the preferences and WorkManager.
      activity.interactionEventsRepository = singletonC.serviceModule.provideInteractionEventsRepository(
          singletonC.vallarelPreferences(), singletonC.workManager());
      activity.appErrorHandler = singletonC.activityHandler();
      // A new short video data source and the cached tics repository.
      activity.shortVideoDataSource = singletonC.shortVideoApi();
      activity.ticsRepository = singletonC.ticsRepository();
    }

    // on activity.BaseActivity (HiltSkuReviewActivity), not on BasePresenterActivity
    @Override
    public void injectReviewEditorActivity(AbstractSkuReviewEditorActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      activity.appErrorHandler = singletonC.activityHandler();
      // A method reference, so every get() builds a new data source over its own REST client.
      activity.userReviewsDataSourceProvider = singletonC::reviewGateway;
      activity.analyticsLogger = singletonC.analyticsLogger();
      activity.applicationLogger = singletonC.eventLogger();
    }

    // the bottom bar's categories tab (GlobalNavigationRouter): the category menu of categories/global_navigation_menu
    @Override
    public void injectActivity(gr.vallarel.ui.fenlatra.presentation.GlobalCategoryNavigationActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The dispatcher factory and a new bottom bar factory.
      gr.vallarel.ui.fenlatra.presentation.GlobalCategoryNavigationActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity,
          singletonC.bottomAppBarViewModelCreator());
    }

    // s13c: the address editor (AddressEditorRouter), on activity.BaseActivity
    @Override
    public void injectUserAddressEditorActivity(gr.vallarel.ui.settings.UserAddressEditorActivity activity) {
      // Only the dispatcher factory; the form fragment gets its user API at the fragment level.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    // the privacy settings screen (the privacy sheet's Customize, the settings' privacy entry: PrivacySettingsRouter)
    @Override
    public void injectPrivacyActivity(gr.vallarel.ui.privacy.PrivacyActivity activity) {
      // Only the dispatcher factory; the privacy fragment gets its presenter factory at the
      // fragment level.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    // the in-app web pages (WebViewRouter: GoToWebView, a server's url action with open_with webview)
    @Override
    public void inject(gr.vallarel.ui.webview.WebViewActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The web view gets the cached settings, the privacy manager and the uncached-path client
      // okHttpClient(), the same one Warden uses.
      activity.configuration = singletonC.sdkConfig();
      activity.privacyManager = singletonC.privacyManager();
      // TicsStrategy wraps the shared tics repository together with the remote config.
      activity.ticsStrategy = new app.analytics.TicsStrategy(singletonC.ticsRepository(), singletonC.remoteConfig());
      activity.applicationErrorHandler = singletonC.activityHandler();
      activity.helpCenter = new HelpCenter();
      activity.okHttpClient = singletonC.okHttpClient();
      // The asset input factory and the PassKeysManager both take this activity itself.
      activity.assetInputCoordinatorProvider = new gr.vallarel.ui.webview.AssetInputCoordinatorFactory(singletonC.eventLogger(), activity);
      activity.dialogHandler = new gr.vallarel.ui.webview.JsDialogHandler();
      activity.passKeysManager = new injection.factory.PassKeysManager(activity);
      activity.session = singletonC.authSession();
      activity.applicationLogger = singletonC.eventLogger();
      activity.analyticsLogger = singletonC.analyticsLogger();
      activity.defaultBottomAppBarViewModelFactory = singletonC.bottomAppBarViewModelCreator();
    }

    // the staging servers (debug) screen: GoToZenvaTix (the settings' staging entry, a server's staging_list action)
    @Override
    public void inject(gr.vallarel.ui.zenvatix.ZenvaTixActivity activity) {
      // Only the dispatcher factory; the screen's view model comes from the view-model map.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    // the payment step (PaymentRouter: GoToPayment, the cart's checkout)
    @Override
    public void injectActivity(gr.vallarel.payment.PaymentActivity activity) {
      // Only the dispatcher factory; the payment view model comes from the view-model map.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    // the order confirmation (ThankYouRouter: GoToThankYou, the payment step's placed order)
    @Override
    public void inject(gr.vallarel.ui.cart.CartThankYouActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // A new bottom bar factory and the shared session.
      gr.vallarel.ui.cart.ThankYouInjector.injectBottomAppBarViewModelCreator(activity, singletonC.bottomAppBarViewModelCreator());
      gr.vallarel.ui.cart.ThankYouInjector.injectSession(activity, singletonC.authSession());
    }

    // the account hub (AccountRouter: GoToAccount, the bottom bar's account item), through its members injector
    @Override
    public void injectUserAccountActivity(gr.vallarel.ui.account.UserAccountActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The account hub shares the coordinator, the settings, the badge listener and the session
      // with other screens, and gets a new remote configuration source.
      gr.vallarel.ui.account.UserAccountActivityMembersInjector.injectAccountBadgeUpdateCoordinator(activity, singletonC.accountBadgeUpdateCoordinator());
      gr.vallarel.ui.account.UserAccountActivityMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLogger());
      gr.vallarel.ui.account.UserAccountActivityMembersInjector.injectAppPreferenceSettings(activity, singletonC.appPreferenceSettings());
      gr.vallarel.ui.account.UserAccountActivityMembersInjector.injectApplicationConfigurationLocalDataSource(activity, singletonC.configurationStore());
      gr.vallarel.ui.account.UserAccountActivityMembersInjector.injectApplicationConfigurationRemoteDataSource(activity, singletonC.configApi());
      // The analytics tracker slot gets the event logger.
      gr.vallarel.ui.account.UserAccountActivityMembersInjector.injectAnalyticsTracker(activity, singletonC.eventLogger());
      gr.vallarel.ui.account.UserAccountActivityMembersInjector.injectBadgeManager(activity, singletonC.badgeListener());
      gr.vallarel.ui.account.UserAccountActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
      gr.vallarel.ui.account.UserAccountActivityMembersInjector.injectAuthSession(activity, singletonC.authSession());
    }

    // the orders' tabs (OrdersRouter: GoToOrders, the account's orders entry), through its members injector
    @Override
    public void injectOrdersActivity(gr.vallarel.ui.account.OrdersActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The adapter cell data slot gets one price formatter built now; the cart and SKU sources
      // are method references that build a new instance on each get().
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectAdapterCellDataProvider(activity, singletonC.priceFormatter());
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLogger());
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectAppErrorHandler(activity, singletonC.activityHandler());
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectBadgeManager(activity, singletonC.badgeListener());
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectCartDataSource(activity, singletonC::cartApi);
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectContentSectionAnalyticsLogger(activity,
          new HomeAnalyticsLogger(singletonC.analyticsLogger()));
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectRemoteConfig(activity, singletonC.remoteConfig());
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectSession(activity, singletonC.authSession());
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectSkuDataSource(activity, singletonC::skuApi);
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectTicsRepository(activity, singletonC.ticsRepository());
      // The cached user API as a direct value.
      gr.vallarel.ui.account.OrdersActivityMembersInjector.injectUserDataSource(activity, singletonC.userApi());
    }

    // the video upload (GoToVideoUpload: VideoUploadRouter); its steps are fragments with their own injectors
    @Override
    public void inject(gr.vallarel.ui.videoupload.VideoUploadActivity activity) {
      // Only the dispatcher factory.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    // the favourites' lists (GoToUserFavorites: UserFavoritesRouter), through its members injector
    @Override
    public void injectActivity(gr.vallarel.ui.favorites.FavoritesActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // A new bottom bar factory and the analytics logger.
      gr.vallarel.ui.favorites.FavoritesActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
      gr.vallarel.ui.favorites.FavoritesActivityMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLogger());
    }

    // a user's public profile (GoToPublicProfile: PublicProfileRouter)
    @Override
    public void injectUserPublicProfileActivity(gr.vallarel.ui.userprofile.UserPublicProfileActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The dispatcher factory and a new bottom bar factory.
      activity.defaultBottomAppBarViewModelFactory = singletonC.bottomAppBarViewModelCreator();
    }

    // a profile's followers and following (GoToSocialConnections: SocialConnectionsRouter)
    @Override
    public void injectSocialConnectionsActivity(gr.vallarel.ui.norvovex.SocialConnectionsActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The dispatcher factory and a new bottom bar factory.
      activity.defaultBottomAppBarViewModelFactory = singletonC.bottomAppBarViewModelCreator();
    }

    // the edit of one's public profile (GoToPublicProfileEdit: PublicProfileEditRouter)
    @Override
    public void injectUserEditProfileActivity(gr.vallarel.ui.userprofile.UserEditProfileActivity activity) {
      // Only the dispatcher factory; the form's data source is set at the fragment level.
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
    }

    // the user's reviews (GoToUserReviews: UserReviewsRouter), through its members injector
    @Override
    public void injectUserReviewsActivity(gr.vallarel.ui.account.UserReviewsActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The dispatcher factory and a new bottom bar factory.
      gr.vallarel.ui.account.UserReviewsActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
    }

    // who liked a post (GoToFavoritedList: FavoritedListRouter), through its members injector
    @Override
    public void injectFavoritedListActivity(gr.vallarel.ui.posts.favoritedlist.FavoritedListActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The dispatcher factory and a new bottom bar factory.
      gr.vallarel.ui.posts.favoritedlist.FavoritedListActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
    }

    // a user's public favourite list (GoToPublicList: PublicListRouter), through its members injector
    @Override
    public void inject(gr.vallarel.ui.publiclists.listing.PublicListActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The dispatcher factory and a new bottom bar factory.
      gr.vallarel.ui.publiclists.listing.PublicListActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
    }

    // a product's recommendations (SkuRecommendationsRouter: GoToSkuRecommendations, the similar products' "See all")
    @Override
    public void inject(gr.vallarel.ui.sku.vertical.SkuRecommendationsActivity activity) {
      // Only the presenter-base fields; its list fragment gets its data sources at the fragment
      // level.
      injectBasePresenterActivity(activity);
    }

    // a category's discussions (GoToListingDiscussions, GoToListingDiscussion); its list, detail and form are fragments
    @Override
    public void inject(gr.vallarel.ui.discussions.ListingDiscussionsActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // The loggers, a new bottom bar factory and the shared session.
      gr.vallarel.ui.discussions.ListingDiscussionsActivityMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLogger());
      gr.vallarel.ui.discussions.ListingDiscussionsActivityMembersInjector.injectApplicationLogger(activity, singletonC.eventLogger());
      gr.vallarel.ui.discussions.ListingDiscussionsActivityMembersInjector.injectDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
      gr.vallarel.ui.discussions.ListingDiscussionsActivityMembersInjector.injectSession(activity, singletonC.authSession());
    }

    // a category's video guide with its products (GoToCategoryVideo: CategoryVideoRouter)
    @Override
    public void inject(gr.vallarel.ui.categoryvideo.CategoryVideoActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // configurationStore(), eventLogger() and authSession() are cached; the error handler and
      // bottom bar factory are new.
      gr.vallarel.ui.categoryvideo.CategoryVideoActivityMembersInjector.setAnalyticsLogger(activity, singletonC.analyticsLogger());
      gr.vallarel.ui.categoryvideo.CategoryVideoActivityMembersInjector.setApplicationConfigLocalDataSource(activity, singletonC.configurationStore());
      gr.vallarel.ui.categoryvideo.CategoryVideoActivityMembersInjector.setApplicationErrorHandler(activity, singletonC.activityHandler());
      gr.vallarel.ui.categoryvideo.CategoryVideoActivityMembersInjector.setApplicationLogger(activity, singletonC.eventLogger());
      // A new category data source for this activity.
      gr.vallarel.ui.categoryvideo.CategoryVideoActivityMembersInjector.setCategoryDataSource(activity, singletonC.categoryApi());
      gr.vallarel.ui.categoryvideo.CategoryVideoActivityMembersInjector.setDefaultBottomAppBarViewModelFactory(activity, singletonC.bottomAppBarViewModelCreator());
      gr.vallarel.ui.categoryvideo.CategoryVideoActivityMembersInjector.setSession(activity, singletonC.authSession());
      gr.vallarel.ui.categoryvideo.CategoryVideoActivityMembersInjector.setUserDataSource(activity, singletonC.userApi());
    }

    // the payment web page (GoToPaymentWebView: PaymentWebViewRouter, CartWebViewActivity): BaseWebViewActivity's fields
    @Override
    public void inject(gr.vallarel.ui.cart.BaseActivity activity) {
      FieldInjector.inject(activity, singletonC.actionDispatcherFactory());
      // This base gets the uncached-path client, the event logger in its navigationState slot, the
      // privacy manager and the settings.
      activity.okHttpClient = singletonC.okHttpClient();
      activity.navigationState = singletonC.eventLogger();
      activity.privacyManager = singletonC.privacyManager();
      activity.configuration = singletonC.sdkConfig();
    }
  }

  /**
   * Collects the SavedStateHandle and ViewModelLifecycle that Hilt supplies for each view model.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Rejects null at once.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Both values are required, but only the handle reaches ViewModelCImpl; the lifecycle is
      // checked and not passed on.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // A new view-model component for each view model.
      return new ViewModelCImpl(singletonC, savedStateHandle);
    }
  }

  /**
   * View-model level: it holds the singleton and the handle. The providers in its maps close over
   * the singleton, so view models built here get application-level objects only.
   */
  private static final class ViewModelCImpl extends app.di4.ActivityComponent {
    private final SingletonCImpl singletonC;
    private final SavedStateHandle savedStateHandle;

    private ViewModelCImpl(SingletonCImpl singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    // each @HiltViewModel class with the provider that creates it from this level's bindings
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // A new map and new provider lambdas on each call. Each lambda builds a new view model and
      // resolves its dependencies at get() time.
      Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      // getHiltViewModelMap(), add:
      // the variation sheet's store (SkuVariationModalFragment: by viewModels())
      // the category navigation sheet (CategoryNavigationModalFragment: by viewModels())
      map.put(CategoryNavigationViewModel.class, () -> new CategoryNavigationViewModel(singletonC.requestApi()));
      // Each view model gets its own SKU data source, because skuApi() does not cache.
      map.put(SkuVariationModalStore.class, () -> new SkuVariationModalStore(singletonC.skuApi()));
      // the official reseller modal of the product cards (SkuProductCardsFragment: by viewModels())
      map.put(OfficialResellerViewModel.class, () -> new OfficialResellerViewModel(singletonC.resellerApi()));
      // the SKU page's cart state: SkuVerticalFragment makes it with its own factory (the same CartApi);
      // SkuDescAndSpecFragment takes it by activityViewModels() with the default factory
      map.put(SkuViewModel.class, () -> new SkuViewModel<>(singletonC.cartApi()));
      // getHiltViewModelMap(), add:
      // the cart's saved-for-later sheet (CartSavedForLaterModalFragment: by viewModels())
      map.put(SaveForLaterStore.class,
          () -> new SaveForLaterStore(singletonC.cartLineItemApi(), singletonC.configurationStore()));
      // the filters screen (BraroRenFragment: by viewModels()); the same FiltersCache as the fragment's sharedCache
      map.put(FiltersViewModel.class, () -> new FiltersViewModel(singletonC.shopApi(), singletonC.filtersCache()));
      // the sections screen's compare button (SectionsFragment: by viewModels(), SkuComparisonStore as ComparisonViewModel)
      map.put(SkuComparisonStore.class, () -> new SkuComparisonStore(singletonC.skuComparisonRepository()));
      // the sections screen's cart overview (by viewModels())
      map.put(CartOverviewViewModel.class, () -> new CartOverviewViewModel(singletonC.cartApi()));
      // the groceries header of the cart and the sections screen (activityViewModels())
      map.put(DynamicHeaderViewModel.class, () -> new DynamicHeaderViewModel(singletonC.headerConfigApi()));
      // the favourite heart of the large image tiles (FavoriteButtonHost, hiltViewModel())
      map.put(FavoriteItemsViewModel.class, () -> new FavoriteItemsViewModel(singletonC.favoritesCache(),
          singletonC.urlRedirectApi(), singletonC.eventLogger()));
      // the shop page (ShopActivity, by viewModels())
      map.put(ShopActionHandlerFactory.class, () -> new ShopActionHandlerFactory(singletonC.resellerApi()));
      // Startup reads only the preferences.
      map.put(StartupViewModel.class, () -> new StartupViewModel(singletonC.vallarelPreferences()));
      // The cached auth service, so login and password reset share one service.
      map.put(LoginViewModel.class, () -> new LoginViewModel(singletonC.authService(), singletonC.analyticsLogger(),
          singletonC.eventLogger()));
      // The same auth service as login, with the analytics logger.
      map.put(ForgotPasswordViewModel.class,
          () -> new ForgotPasswordViewModel(singletonC.authService(), singletonC.analyticsLogger()));
      // A new consent settings data source for each view model.
      map.put(PromoConsentViewModel.class, () -> new PromoConsentViewModel(singletonC.notificationConsentGateway()));
      // a short video's options sheet: report, delete one's own (VellaNixModalFragment: activityViewModels())
      map.put(vellanix.VellaNixStore.class, () -> new vellanix.VellaNixStore(singletonC.shortVideoApi()));
      // The data source is built inline over the shared REST client.
      map.put(OptionsViewModel.class, () -> new OptionsViewModel(new RemoteOptionDataSource(singletonC.apiClientBase())));
      // A new C2C data source for each view model.
      map.put(BargainViewModel.class, () -> new BargainViewModel(singletonC.savedSearchApi()));
      // Add-to-list and create-list each get a new favourites data source.
      map.put(AddToListViewModel.class, () -> new AddToListViewModel(singletonC.favoriteApi()));
      map.put(CreateListViewModel.class, () -> new CreateListViewModel(singletonC.favoriteApi()));
      // A new cart API with the shared configuration store.
      map.put(LoyaltyRedemptionHandlerFactory.class,
          () -> new LoyaltyRedemptionHandlerFactory(singletonC.cartApi(), singletonC.configurationStore()));
      // A new cart API for each coupon view model.
      map.put(CouponViewModel.class, () -> new CouponViewModel(singletonC.cartApi()));
      // A new NavigationStack for each store keeps their back stacks apart, while the request API
      // and its single-entry cache are shared.
      map.put(CategoryNavigationStore.class,
          () -> new CategoryNavigationStore(singletonC.requestApi(), new NavigationStack()));
      // A new cart API for each view model.
      map.put(PlusBundleExplanationsStore.class, () -> new PlusBundleExplanationsStore(singletonC.cartApi()));
      // A new cart API together with the shared session.
      map.put(BottomOverviewViewModel.class,
          () -> new BottomOverviewViewModel(singletonC.cartApi(), singletonC.authSession()));
      // the search screen's query (SearchActivity: by viewModels(); SearchFragment: activityViewModels())
      map.put(SearchViewModel.class, () -> new SearchViewModel(singletonC.searchQueryState()));
      // the staging servers screen (ZenvaTixActivity: by viewModels())
      map.put(gr.vallarel.ui.zenvatix.ZenvaTixViewModel.class,
          () -> new gr.vallarel.ui.zenvatix.ZenvaTixViewModel(singletonC.stagingServerApi(), singletonC.vallarelPreferences()));
      // the payment step (PaymentActivity: by viewModels()): its sections, its actions' requests and Google Pay
      map.put(gr.vallarel.payment.PaymentViewModel.class, () -> new gr.vallarel.payment.PaymentViewModel(singletonC.actionApi(),
          new remote.datasource.RemoteStructuredSectionsDataSource(singletonC.apiClientBase(), singletonC.retrofit()),
          gr.vallarel.widgets.LocationModule.INSTANCE.createPaymentsClient(singletonC.context()),
          new gr.vallarel.payment.ApiRequestHolder()));
      // s14b: the listing's saved searches sheet (SavedSearchesBottomSheet: by viewModels())
      map.put(app.savedsearches.mvi.SavedSearchesStore.class,
          () -> new app.savedsearches.mvi.SavedSearchesStore(singletonC.savedSearchApi()));
      // the account hub's list (UserAccountActivity: by viewModels())
      map.put(gr.vallarel.ui.account.UserAccountStoreProvider.class,
          () -> new gr.vallarel.ui.account.UserAccountStoreProvider(singletonC.userApi(), singletonC.offlineHomeSections(),
              singletonC.configurationStore(), singletonC.configApi(), singletonC.logoutManager(), singletonC.authSession(),
              singletonC.context()));
      // the storefront's categories screen (GroceriesActivity: by viewModels())
      map.put(categoriesscreen.CategoriesViewModel.class, () -> new categoriesscreen.CategoriesViewModel(singletonC.categoryApi()));
      // s16h: an orders tab's sections, fetched from the tab's url (OrdersActivity)
      map.put(app.config2.SectionsViewModel.class, () -> new app.config2.SectionsViewModel(singletonC.sectionsApi()));
      // s18f: the product page's additional services sheet (SkuVerticalFragment: by viewModels()): the services of a
      // cart line and the cart's line item services call
      map.put(app.sku.services.ServicesStoreFactory.class, () -> new app.sku.services.ServicesStoreFactory(
          new remote.datasource.RemoteAdditionalServiceAddToCartDataSource(singletonC.apiClientBase()), singletonC.cartApi()));
      // a deferred server action's request (DeferredActionActivity: by viewModels())
      map.put(gr.vallarel.common.router.AsyncActionViewModel.class,
          () -> new gr.vallarel.common.router.AsyncActionViewModel(singletonC.actionApi()));
      // Holds one provider for every class listed in getViewModelKeys() except the four that
      // appear only in the assisted map.
      return map;
    }

    // SectionsFragment makes its SectionsViewModel with a creation callback that calls SectionsViewModel.Factory
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // The values here are factories, not providers. The view model's creation callback calls
      // each one with its runtime argument.
      Map<Class<?>, Object> map = new HashMap<>();
      // The factory receives the sections repository from the fragment and builds the rest here. A
      // new transformer is made for each view model.
      map.put(SectionsViewModel.class, (SectionsViewModel.Factory) sectionsRepository -> {
        ListingSectionTransformer transformer = new ListingSectionTransformer(
            new ListingSectionHeaderProvider(singletonC.skuComparisonRepository()),
            new ListingGridConfig(singletonC.context()), new ListingSkuSplitter());
        // The same transformer goes both into ListingStateFactory and directly into the view
        // model, so state building and transforming use one instance. The cached comparison
        // repository is passed here and inside the header provider.
        return new SectionsViewModel(singletonC.feedbackApi(), singletonC.cartApi(),
            new TopBarChangeTracker(singletonC.searchQueryState()), singletonC.skuApi(), singletonC.actionDispatchApi(),
            singletonC.sdkConfig(), new ListingStateFactory(transformer, new FiltersButtonMapper(), new ListingHeaderMapper()),
            transformer, new ListingStateBuilder(), sectionsRepository, singletonC.sectionsApi(),
            singletonC.skuComparisonRefreshEvents(), singletonC.skuComparisonRepository());
      });
      // the web view's payments (WebViewActivity: by viewModels() with a creation callback handing the PassKeysManager)
      map.put(gr.vallarel.ui.webview.PaymentsController.class,
          (gr.vallarel.ui.webview.PaymentsController.PaymentsControllerFactory) passKeysManager -> new gr.vallarel.ui.webview.PaymentsController(
              gr.vallarel.widgets.LocationModule.INSTANCE.createPaymentsClient(singletonC.context()), passKeysManager, new Base64Encoder()));
      // s14b: the listing's "Save search" sheet (SaveSearchBottomSheet: a creation callback handing the terms)
      map.put(app.savedsearches.mvi.SaveSearchStore.class,
          (app.savedsearches.mvi.SaveSearchStore.SaveSearchStoreFactory) terms -> new app.savedsearches.mvi.SaveSearchStore(terms, singletonC.savedSearchApi()));
      // s15a: the locker sheet of a pickup order (LockerBottomSheet: hiltViewModel with the order and a string resolver);
      // its coordinator drives the Sydatix locker SDK in the view model's scope
      map.put(locker.bottomsheet.mvi.LockerBottomSheetViewModel.class,
          (locker.bottomsheet.mvi.LockerBottomSheetViewModel.Factory) (pickupOrder, stringResolver) ->
              new locker.bottomsheet.mvi.LockerBottomSheetViewModel(singletonC.userApi(),
                  scope -> new gr.vallarel.widgets.locker.SydatixLockerCoordinator(scope, singletonC.workManager(),
                      singletonC.context(), singletonC.analyticsLogger(), singletonC.vallarelPreferences(), new SkzClock(),
                      singletonC.eventLogger()),
                  pickupOrder, new SkzClock(), stringResolver));
      // Four assisted entries: the sections view model, the payments controller, the save-search
      // store and the locker sheet view model.
      return map;
    }
  }

  /**
   * Collects the fragment and passes along the activity component given at construction.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityCImpl activityC;
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityC = activityC;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null at once.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // A new fragment component for each build, holding the singleton, the activity component and
      // the fragment.
      return new FragmentCImpl(singletonC, activityC, fragment);
    }
  }

  /**
   * Fragment level: one instance per built fragment. Injection methods set fields from the
   * singleton's getters, and per-activity state such as the tabs state comes through activityC.
   */
  private static final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      gr.vallarel.ui.settings.SettingsViewInjector, gr.vallarel.ui.account.BottomSheetInjector,
      UserAddressesFragmentInjector, AccountSettingsFragmentComponent, NotificationSettingsInjector,
      UserSettingsFragmentInjector, NotificationsFragmentComponent, FavoritesFragmentInjector,
      ReviewPageComponent, BlpFragmentInjector, BlpPaymentMethodsFragmentInjector,
      PaymentMethodsBaseInjector, SkuMapFragmentInjector, MapFragmentInjector, MediaBrowserFragmentInjector, ShortVideoFragmentInjector,
      CompareFragmentInjector, FavoriteCustomListFragmentInjector, gr.vallarel.ui.region.RegionFragmentInjector,
      app.privacy.ui.PrivacyBottomSheetFragmentInjector,
      SettingsFragmentComponent, SettingsFragmentInjector2, SettingsInjector, ConsentFragmentInjector,
      PreferenceFragmentInjector, HomeFragmentInjector, app.injection2.FragmentInjector, InfoBottomSheetInjector,
      SearchFragmentInjector, CartLoggedOutInjectable,
      BargainSheetInjector, PlusBundleExplanationsInjectable, app.favorites.ui.FragmentInjector,
      createlist.FragmentInjector, SpecificationExplanationsSheetInjector, SkuVerticalViewInjector,
      SkuVerticalComponentInjector, SkuVariationModalInjector, sku.sizes.addtocart2.ComponentInjector,
      addtocart.contactlenses.FragmentInjector, DialogInjector, PricesFragmentComponent, CommentEditInjector,
      ui.briretor.ComponentInjector, CartComponent, ShippingExplanationInjectable, SavedForLaterModalInjectable,
      GiftWrapBottomSheetInjector, PillBottomSheetFragmentInjector, SearchHeaderBinding, app.filters.FragmentInjector,
      gr.vallarel.ui.categories.FragmentComponent, GenericFragmentComponent, CommentSheetInjector,
      CommentFragmentInjector, CommentDialogInjector, app.fragments2.FragmentComponent, BottomSheetInjector,
      pelrefen.FragmentInjector, SheetInjector, BottomSheetComponent, WebBrowserFragmentInjector,
      sku.specifications.SkuTabInjector,
      gr.vallarel.ui.privacy.PrivacyFragmentInjector, gr.vallarel.ui.sku.review.RatingFragmentComponent,
      gr.vallarel.ui.cart.CartInjectable,
      savedsearches.SavedSearchesInjector, savedsearches.SavedSearchesBottomSheetInjector,
      videoupload.BasePresenterComponentInjector,
      videoupload.info.UserVideoUploadInfoFragmentInjector, videodetails.VideoDetailsFragmentInjector,
      app.media.MediaPickerSheetInjector, app.base.hilt.FragmentInjector,
      app.addresspicker.FragmentInjector,
      gr.vallarel.ui.favorites.FavoritesListFragmentInjector, favoriteposts.FavoritePostsInjector,
      gr.vallarel.ui.account.FragmentInjector,
      gr.vallarel.ui.sku.review.ReviewEditorFragmentComponent, gr.vallarel.ui.sku.review.ReviewPageFragmentComponent,
      gr.vallarel.ui.sku.review.ReviewFragmentComponent, gr.vallarel.ui.sku.review.ReviewDialogComponent,
      gr.vallarel.ui.sku.vertical.SkuVerticalScreenInjector,
      inappreview.InAppReviewDialogInjector,
      gr.vallarel.ui.discussions.ListingFragmentInjector, gr.vallarel.ui.discussions.DiscussionsFragmentInjector,
      gr.vallarel.ui.discussions.ComponentInjector, gr.vallarel.ui.discussions.ViewModelInjector,
      gr.vallarel.ui.posts.favoritedlist.FavoritedListFragmentInjector,
      gr.vallarel.ui.publiclists.listing.PublicListFragmentInjector,
      gr.vallarel.ui.norvovex.NorvoVexInjector,
      gr.vallarel.ui.helpdesk.HelpDeskFragmentInjector, gr.vallarel.ui.helpdesk.HelpDeskDialogInjector,
      app.fragments.BottomSheetInjector, ui.userprofile.edit.BaseMvpFragment.Injector,
      gr.vallarel.ui.marketplace.MarketplaceFragmentComponent {
    // the help desk's topics (support_widget/navigation) and a topic's articles
    @Override
    public void inject(gr.vallarel.ui.helpdesk.HelpDeskFragment fragment) {
      // The base fields first. The help desk data source is a lambda, so each get() builds a new
      // one.
      injectBaseFragment(fragment);
      gr.vallarel.ui.helpdesk.HelpDeskFragmentMembersInjector.setHelpDeskDataSourceProvider(fragment,
          () -> new remote.datasource.RemoteHelpDeskDataSource(singletonC.apiClientBase()));
    }

    @Override
    public void inject(gr.vallarel.ui.helpdesk.HelpDeskSubcategoryFragment fragment) {
      // Only the base fields.
      injectBaseFragment(fragment);
    }

    // the marketplace product (MarketplaceProductActivity): its product, add to cart and analytics
    @Override
    public void injectFragment(gr.vallarel.ui.marketplace.MarketplaceFragment fragment) {
      // The base fields first, then the marketplace members.
      injectBaseFragment(fragment);
      fragment.session = singletonC.authSession();
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.applicationLogger = singletonC.eventLogger();
      // The cart and SKU slots take method references, so each get() builds a new data source.
      fragment.cartDataSource = singletonC::cartApi;
      fragment.skuDataSourceProvider = singletonC::skuApi;
      // A lambda that builds a new marketplace data source on each get().
      fragment.marketplaceDataSource = () -> new datasource.RemoteMarketplaceDataSource(singletonC.apiClientBase());
      // The userDataSourceProvider slot gets the remote config, and shopDataSourceProvider gets
      // the user store, both as method references.
      fragment.userDataSourceProvider = singletonC::remoteConfig;
      fragment.shopDataSourceProvider = singletonC::userStore;
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      fragment.accountBadgeUpdateCoordinator = singletonC.accountBadgeUpdateCoordinator();
      fragment.applicationConfigurationLocalDataSource = singletonC.configurationStore();
      // The imageLoaderProvider slot receives the cached tics repository.
      fragment.imageLoaderProvider = singletonC.ticsRepository();
    }

    // the edit of one's public profile (UserEditProfileActivity)
    @Override
    public void injectUserEditProfileFragment(ui.userprofile.edit.UserEditProfileFragment fragment) {
      injectBaseFragment(fragment);
      // A new public profile data source for this fragment.
      fragment.mUserPublicProfileDataSource = new remote.datasource.RemoteUserPublicProfileDataSource(singletonC.apiClientBase());
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    // the public profile's content (UserPublicProfileActivity), through its members injector
    @Override
    public void injectBottomSheet(app.fragments.UserPublicProfileFragment fragment) {
      injectBaseFragment(fragment);
      // The base fields first, then the members through the injector class.
      app.fragments.FragmentMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      app.fragments.FragmentMembersInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      // A new session presenter over the shared session.
      app.fragments.FragmentMembersInjector.injectSessionPresenter(fragment, new SessionPresenter(singletonC.authSession()));
      app.fragments.FragmentMembersInjector.injectHomeAnalyticsLogger(fragment, new HomeAnalyticsLogger(singletonC.analyticsLogger()));
      app.fragments.FragmentMembersInjector.injectFollowActionPresenterComponent(fragment, new FollowActionPresenterComponent(singletonC.apiClientBase()));
      // A new profile data source, separate from the one in the follow component.
      app.fragments.FragmentMembersInjector.injectUserPublicProfileDataSource(fragment,
          new remote.datasource.RemoteUserPublicProfileDataSource(singletonC.apiClientBase()));
      app.fragments.FragmentMembersInjector.injectPreferenceStore(fragment, singletonC.vallarelPreferences());
      app.fragments.FragmentMembersInjector.injectSession(fragment, singletonC.authSession());
      app.fragments.FragmentMembersInjector.injectShortVideoDataSource(fragment, singletonC.shortVideoApi());
      app.fragments.FragmentMembersInjector.injectUserStoreDataSource(fragment, singletonC.userStore());
    }

    // the web page of the SKU page's checkout (SkzWebBrowserActivity)
    @Override
    public void inject(SkzWebBrowserFragment fragment) {
      // No base step here: three loggers only.
      WebBrowserFragmentMembersInjector.injectScreenLogger(fragment, singletonC.analyticsLogger());
      WebBrowserFragmentMembersInjector.injectErrorToaster(fragment, singletonC.activityHandler());
      WebBrowserFragmentMembersInjector.injectLogger(fragment, singletonC.eventLogger());
    }

    // the stacked sheets of the cart, the sections and the add-to-cart sizes
    @Override
    public void inject(StackBottomSheetFragment fragment) {
      // Only the analytics logger.
      SheetMembersInjector.injectMAnalyticsLogger(fragment, singletonC.analyticsLogger());
    }

    // the text sheet of the SKU page and its comments
    @Override
    public void injectTextBottomSheetFragment(TextBottomSheetFragment fragment) {
      // Only the dispatcher factory.
      ActionSheetMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
    }

    // the SKU page's comments list
    @Override
    public void injectCommentSheet(CommentsFragment fragment) {
      // The base fields first, then the comment list's own fields.
      injectBaseFragment(fragment);
      fragment.session = singletonC.authSession();
      fragment.accountBadgeUpdateCoordinator = singletonC.accountBadgeUpdateCoordinator();
      fragment.commentsLogger = new SkuCommentsLogger(singletonC.analyticsLogger());
      fragment.applicationLogger = singletonC.eventLogger();
      // A method reference, so each get() builds a comments data source over the shared client.
      fragment.commentsDataSourceProvider = singletonC::skuCommentApi;
    }

    // a question of the SKU page's comments, with its answers
    @Override
    public void injectCommentsDetail(gr.vallarel.ui.sku.comments.CommentsDetailFragment fragment) {
      injectBaseFragment(fragment);
      fragment.session = singletonC.authSession();
      fragment.userStore = singletonC.userStore();
      fragment.analyticsLogger = singletonC.analyticsLogger();
      // The same method reference as the comments list.
      fragment.commentsDataSourceProvider = singletonC::skuCommentApi;
    }

    // a comment's actions sheet
    @Override
    public void injectCommentFragment(SkuCommentActionsBottomSheet fragment) {
      // Only a new comments logger.
      fragment.commentsLogger = new SkuCommentsLogger(singletonC.analyticsLogger());
    }

    @Override
    public void injectCommentDialog(CommentAlertDialogFragment fragment) {
      // Only the analytics logger.
      fragment.analyticsLogger = singletonC.analyticsLogger();
    }

    // the SKU page's price alert dialog
    @Override
    public void inject(PriceAlertDialog dialog) {
      // The tracker and the configuration store through the injector class.
      app.fragments2.FragmentMembersInjector.injectTracker(dialog, singletonC.analyticsLogger());
      app.fragments2.FragmentMembersInjector.injectApplicationConfigurationLocalDataSource(dialog, singletonC.configurationStore());
    }

    // the category navigation sheet of the sections and categories screens
    @Override
    public void inject(CategoryNavigationModalFragment fragment) {
      // The cast holds because activityHandler() returns only ErrorMessageHandler instances.
      BottomSheetFieldInjector.injectErrorHandler(fragment, (ErrorMessageHandler) singletonC.activityHandler());
    }

    // the tabbed sections sheet: the same tabs state as the sections screens it shows
    @Override
    public void inject(TabbedSectionsBottomSheetFragment modal) {
      // Reads the activity's tabs state, so the sheet and the sections screens of the same
      // activity share it.
      pelrefen.FragmentMembersInjector.injectCache(modal, activityC.listingTabsState());
    }

    @Override
    public void inject(SkuVerticalFragment fragment) {
      // The base fields first, then the fragment's own fields.
      injectBaseFragment(fragment);
      // @Inject fields
      fragment.preferences = singletonC.vallarelPreferences();
      fragment.screenTracker = singletonC.analyticsLogger();
      fragment.remoteConfig = singletonC.remoteConfig();
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      // The lazy slot builds a new repository on each get(), separate from the eager repository
      // below.
      fragment.cartRepositoryLazy = () -> new CartRepositoryImpl(singletonC.cartApi());
      // priceFormatterLazy builds a new formatter on each get(), while priceFormatter is built
      // once here.
      fragment.priceFormatterLazy = singletonC::priceFormatter;
      fragment.priceFormatter = singletonC.priceFormatter();
      fragment.cartRepository = new CartRepositoryImpl(singletonC.cartApi());
      // One pool shared by recycledViewPool and viewPool, so both fields hold the same pool.
      RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
      fragment.recycledViewPool = viewPool;
      // A new image loader over the application context.
      fragment.imageLoader = new ImageLoader(singletonC.context());
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.commentsNavigator = singletonC.sdkConfig();          // internal lateinit: its field is public
      fragment.analyticsEvents = singletonC.analyticsLogger();
      fragment.analytics = singletonC.analyticsLogger();
      // The viewModelFactory slot receives the cached badge listener.
      fragment.viewModelFactory = singletonC.badgeListener();
      fragment.appPreferences = singletonC.vallarelPreferences();
      fragment.session = singletonC.authSession();
      // One helper for this activity, shared by both custom-tab fields.
      CustomTabsHelper customTabsHelper = new CustomTabsHelper(activityC.activity);
      fragment.customTabsWrapper = customTabsHelper;
      fragment.customTabsHelper = customTabsHelper;
      fragment.sectionsDataSource = singletonC::sectionsApi;
      // fragment.actionsController: actions.ActionsController exists nowhere (see notes)
      fragment.skuAnalyticsLogger = new ClickTracker(singletonC.analyticsLogger());
      fragment.accountBadgeUpdateCoordinator = singletonC.accountBadgeUpdateCoordinator();
      // The refresh events and the repository are the cached ones shared with the compare and
      // sections screens.
      fragment.skuComparisonCache = singletonC.skuComparisonRefreshEvents();
      fragment.skuComparisonDataSource = singletonC::skuComparisonRepository;
      fragment.skuDataSourceProvider = singletonC::skuApi;
      // lateinit fields without @Inject that the fragment reads (SkuVerticalViewMembersInjector sets them under
      // other names; createPresenter reads the two providers)
      fragment.viewPool = viewPool;
      fragment.badgeManager = (BadgeManager) singletonC.badgeListener();   // SetCartBadgeCoroutine; made as BadgeManager
      fragment.applicationLogger = singletonC.eventLogger();
      fragment.cartDataSourceProvider = singletonC::cartApi;
      fragment.sponsorshipDataSourceProvider = singletonC::actionDispatchApi;
      // An eager cart API besides the provider; the two are different instances.
      fragment.cartDataSource = singletonC.cartApi();
      fragment.ticsRepository = singletonC.ticsRepository();
      fragment.userDataSource = singletonC.userApi();
      // The cached user API and configuration store.
      fragment.applicationConfigurationLocalDataSource = singletonC.configurationStore();
    }

    @Override
    public void inject(SkuDescAndSpecFragment fragment) {
      // The base fields first, then the analytics logger.
      injectBaseFragment(fragment);
      SkuVerticalMembersInjector2.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
    }

    @Override
    public void injectSkuVariationModalFragment(SkuVariationModalFragment fragment) {
      // Two plain fields; there is no base step.
      fragment.applicationConfigLocalDataSource = singletonC.configurationStore();
      fragment.analyticsLogger = singletonC.analyticsLogger();
    }

    @Override
    public void inject(SkuSizesAddToCartFragment fragment) {
      // The base fields first, then the injector's four members.
      injectBaseFragment(fragment);
      sku.sizes.addtocart2.FragmentMembersInjector.injectAnalyticsLogger(fragment, singletonC.analyticsLogger());
      // A method reference, so each get() builds a new SKU data source.
      sku.sizes.addtocart2.FragmentMembersInjector.injectSkuDataSourceProvider(fragment, singletonC::skuApi);
      sku.sizes.addtocart2.FragmentMembersInjector.injectConfigurationStore(fragment, singletonC.configurationStore());
      sku.sizes.addtocart2.FragmentMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
    }

    @Override
    public void inject(ContactLensesAddToCartFragment fragment) {
      // The base fields first, then the analytics logger and the session.
      injectBaseFragment(fragment);
      ContactLensesAddToCartFragmentMembersInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
      ContactLensesAddToCartFragmentMembersInjector.setAuthSession(fragment, singletonC.authSession());
    }

    @Override
    public void inject(BottomDetailsBottomSheet sheet) {
      // No base step. The web base url is computed now from the settings.
      OptionSheetMembersInjector.injectAgentFactory(sheet, singletonC.actionDispatcherFactory());
      OptionSheetMembersInjector.injectBaseUrlWeb(sheet, singletonC.baseUrlWeb());
      // A new help center for this sheet.
      OptionSheetMembersInjector.injectHelpCenter(sheet, new HelpCenter());
    }

    @Override
    public void injectPricesFragment(SkuProductCardsFragment fragment) {
      // The base fields first, then three layers of members, from the base class to the fragment.
      injectBaseFragment(fragment);
      // app.fragments2.SkuBaseFragment (Java, protected fields)
      SkuFragmentInjector.injectTracker(fragment, singletonC.eventLogger());
      SkuFragmentInjector.injectDataSource(fragment, singletonC.analyticsLogger());
      // AbstractProductCardsBaseFragment (Kotlin)
      SkuPricesMembersInjector.injectAppSettings(fragment, singletonC::priceFormatter);
      SkuPricesMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      // A new helper bound to the activity.
      SkuPricesMembersInjector.injectCustomTabsWrapper(fragment, new CustomTabsHelper(activityC.activity));
      SkuPricesMembersInjector.injectRemoteConfig(fragment, singletonC.remoteConfig());
      SkuPricesMembersInjector.injectAnalytics(fragment, new ClickTracker(singletonC.analyticsLogger()));
      SkuPricesMembersInjector.injectSkuDataSourceProvider(fragment, singletonC::skuApi);
      // A new tooltip preferences object over the application context.
      SkuPricesMembersInjector.injectTooltipHelper(fragment, new TooltipPreferences(singletonC.context()));
      // SkuProductCardsFragment
      PricesFragmentMembersInjector.injectUtils(fragment, new Utils());
      PricesFragmentMembersInjector.injectApplicationConfigurationLocalDataSource(fragment, singletonC.configurationStore());
      PricesFragmentMembersInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      PricesFragmentMembersInjector.injectBadgeManager(fragment, singletonC.badgeListener());
      PricesFragmentMembersInjector.injectCartDataSourceProvider(fragment, singletonC::cartApi);
      PricesFragmentMembersInjector.injectSession(fragment, singletonC.authSession());
      // The cached tics repository.
      PricesFragmentMembersInjector.injectTicsRepository(fragment, singletonC.ticsRepository());
    }

    @Override
    public void injectCommentEdit(CommentAddFragment fragment) {
      // The base fields first, then the comment form's fields.
      injectBaseFragment(fragment);
      // The commentsRouter slot receives the auth session.
      fragment.commentsRouter = singletonC.authSession();
      fragment.commentsDataSourceProvider = singletonC::skuCommentApi;
      fragment.commentsLogger = new SkuCommentsLogger(singletonC.analyticsLogger());
      fragment.userStoreDataSource = singletonC.userStore();
    }

    // the comments (BrireTor) sheet
    @Override
    public void injectFragment(BrireTorModalFragment fragment) {
      // No base step; the members go through the injector class.
      FragmentFieldInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      FragmentFieldInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      FragmentFieldInjector.injectSession(fragment, singletonC.authSession());
      // The data source is built inline, one for each injection.
      FragmentFieldInjector.injectBrireTorDataSource(fragment, new RemoteBrireTorDataSource(singletonC.apiClientBase()));
      FragmentFieldInjector.injectUrlToActionDataSource(fragment, singletonC.actionFetchApi());
      FragmentFieldInjector.injectUserStoreDataSourceProvider(fragment, singletonC::userStore);
      // The coordinator and broadcast manager are set as plain fields after the injector calls.
      fragment.accountBadgeUpdateCoordinator = singletonC.accountBadgeUpdateCoordinator();
      fragment.broadcastManager = singletonC.localBroadcastManager();
    }

    @Override
    public void inject(CartFragment fragment) {
      // The base fields first, then the cart's fields.
      injectBaseFragment(fragment);
      fragment.session = singletonC.authSession();
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.remoteConfig = singletonC.remoteConfig();
      // The cart, SKU, user and save-for-later sources are method references that build new
      // objects on each get().
      fragment.cartDataSource = singletonC::cartApi;
      fragment.skuDataSource = singletonC::skuApi;
      fragment.applicationLogger = singletonC.eventLogger();
      fragment.helpCenter = new HelpCenter();
      fragment.userDataSourceProvider = singletonC::userApi;
      fragment.saveForLaterDataSource = singletonC::cartLineItemApi;
      // A new helper bound to the activity.
      fragment.customTabsHelper = new CustomTabsHelper(activityC.activity);
      fragment.sensitiveCategorySkuHandler = new SensitiveCategoryDialog2();
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      // The web base url is computed now.
      fragment.baseUrlWeb = singletonC.baseUrlWeb();
      fragment.preferenceStore = singletonC.vallarelPreferences();
      fragment.ticsRepository = singletonC.ticsRepository();
      fragment.userDataSource = singletonC.userApi();
      fragment.applicationConfigLocalDataSource = singletonC.configurationStore();
      fragment.sectionsDataSource = singletonC.sectionsApi();
      // The same tabs state as the tabbed sheet and the sections screens of this activity.
      fragment.sectionsBottomSheetCache = activityC.listingTabsState();
      // actionApi() builds a new cart client and async data source for this fragment.
      fragment.asyncActionDatasource = singletonC.actionApi();
      fragment.badgeManager = (BadgeManager) singletonC.badgeListener();   // made as a BadgeManager
    }

    @Override
    public void inject(ShippingExplanationDialog fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.helpCenter = new HelpCenter();
    }

    @Override
    public void inject(CartSavedForLaterModalFragment fragment) {
      // No base step: the dispatcher, a new sensitive-category dialog and the analytics logger.
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      fragment.sensitiveCategorySkuHandler = new SensitiveCategoryDialog2();
      fragment.analyticsLogger = singletonC.analyticsLogger();
    }

    @Override
    public void injectGiftWrapBottomSheet(GiftWrapBottomSheet fragment) {
      // Only the dispatcher factory.
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    // the pills sheet gets the same objects as HomeFragment
    @Override
    public void inject(PillBottomSheetFragment fragment) {
      // No base step: the fields are assigned one by one.
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      // A new home analytics logger wrapping the shared logger.
      fragment.analyticsLogger = new HomeAnalyticsLogger(singletonC.analyticsLogger());
      fragment.applicationLogger = singletonC.eventLogger();
      fragment.appErrorHandler = singletonC.activityHandler();
      fragment.applicationConfigLocalDataSource = singletonC.configurationStore();
      // Eager, newly built cart and SKU data sources.
      fragment.cartDataSource = singletonC.cartApi();
      fragment.remoteConfig = singletonC.remoteConfig();
      fragment.skuDataSource = singletonC.skuApi();
      fragment.ticsRepository = singletonC.ticsRepository();
      fragment.badgeManager = singletonC.badgeListener();
    }

    @Override
    public void injectSectionsFragment(SectionsFragment fragment) {
      // One gallery binder shared by the fragment and its adapter factory.
      SkuGalleryBinder skuGalleryBinder = new SkuGalleryBinder(singletonC.analyticsLogger(), activityC.activity);
      ListingTabsState tabsState = activityC.listingTabsState();   // the sheet's cache and the delegates' share one
      fragment.session = singletonC.authSession();
      fragment.userDataSource = singletonC.userApi();
      fragment.wishlistDataSource = singletonC.favoriteApi();
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      fragment.errorHandler = (ErrorMessageHandler) singletonC.activityHandler();   // made as an ErrorMessageHandler
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.applicationLogger = singletonC.eventLogger();
      fragment.ticsRepository = singletonC.ticsRepository();
      fragment.remoteConfig = singletonC.remoteConfig();
      fragment.cartDataSource = singletonC.cartApi();
      fragment.badgeManager = (BadgeManager) singletonC.badgeListener();
      fragment.connectionLiveData = singletonC.networkLiveData();
      fragment.skuGalleryBinder = skuGalleryBinder;
      // A new router with new repositories for each injection.
      fragment.sectionsRepositoryFactory = singletonC.sectionRepositoryRouter();
      fragment.skuDataSource = singletonC.skuApi();
      fragment.sectionsBottomSheetCache = tabsState;
      // The adapter factory takes the activity, a new grid config and a new price formatter; the
      // session, tabs state and configuration are shared.
      fragment.adapterFactory = new ContentSectionDelegateFactory(activityC.activity,
          new HomeAnalyticsLogger(singletonC.analyticsLogger()), skuGalleryBinder,
          new ListingGridConfig(activityC.activity), singletonC.priceFormatter(), singletonC.authSession(), tabsState,
          singletonC.configurationStore());
      // The same refresh events as the compare screen and the SKU page.
      fragment.skuComparisonCache = singletonC.skuComparisonRefreshEvents();
      // A new pool for this fragment only.
      fragment.viewPool = new RecyclerView.RecycledViewPool();
    }

    // the filters screen of the filters sheet, through its members injector
    @Override
    public void inject(BraroRenFragment fragment) {
      // No base step; four members through the injector class.
      app.filters.FragmentFieldInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      app.filters.FragmentFieldInjector.injectAnalyticsLogger(fragment, new FilterAnalyticsLogger(singletonC.analyticsLogger()));
      app.filters.FragmentFieldInjector.injectErrorHandler(fragment, (ErrorMessageHandler) singletonC.activityHandler());
      // The cached filters cache.
      app.filters.FragmentFieldInjector.injectSharedCache(fragment, singletonC.filtersCache());
    }

    @Override
    public void inject(CategoriesFragment fragment) {
      // The base fields first, then the setters.
      injectBaseFragment(fragment);
      CategoriesFragmentMembersInjector.setAgentFactory(fragment, singletonC.actionDispatcherFactory());
      CategoriesFragmentMembersInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
      CategoriesFragmentMembersInjector.setApplicationConfigLocalDataSource(fragment, singletonC.configurationStore());
      CategoriesFragmentMembersInjector.setApplicationLogger(fragment, singletonC.eventLogger());
      CategoriesFragmentMembersInjector.setCategoryDataSource(fragment, singletonC.categoryApi());
      CategoriesFragmentMembersInjector.setContentSectionAnalyticsLogger(fragment, new HomeAnalyticsLogger(singletonC.analyticsLogger()));
      // The application config provider slot gets sectionsApi, which builds a new instance on each
      // get().
      CategoriesFragmentMembersInjector.setApplicationConfigProvider(fragment, singletonC::sectionsApi);
      CategoriesFragmentMembersInjector.setSession(fragment, singletonC.authSession());
      CategoriesFragmentMembersInjector.setUserDataSource(fragment, singletonC.userApi());
      // A new pool for this fragment only.
      CategoriesFragmentMembersInjector.setRecycledViewPool(fragment, new RecyclerView.RecycledViewPool());
    }

    @Override
    public void inject(CategoriesFragment2 fragment) {
      injectBaseFragment(fragment);
      // The base fields first, then three members.
      CategoriesListFragmentMembersInjector.setAgentFactory(fragment, singletonC.actionDispatcherFactory());
      CategoriesListFragmentMembersInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
      CategoriesListFragmentMembersInjector.setApplicationLogger(fragment, singletonC.eventLogger());
    }

    private final SingletonCImpl singletonC;
    private final ActivityCImpl activityC;
    private final Fragment fragment;

    // Only the fragment builder calls this; the fragment is already checked for null.
    private FragmentCImpl(SingletonCImpl singletonC, ActivityCImpl activityC, Fragment fragment) {
      this.singletonC = singletonC;
      this.activityC = activityC;
      this.fragment = fragment;
    }

    // the search screen's suggestions (BaseSearchFragment)
    @Override
    public void injectSearchFragment(SearchFragment fragment) {
      // The base fields first, then the search members.
      injectBaseFragment(fragment);
      SearchFragmentMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      SearchFragmentMembersInjector.injectAnalyticsLogger(fragment, singletonC.analyticsLogger());
      // Method references: each get() builds a new search data source, while the user API resolves
      // to the cached one.
      SearchFragmentMembersInjector.injectSearchDataSourceProvider(fragment, singletonC::searchApi);
      SearchFragmentMembersInjector.injectUserDataSourceProvider(fragment, singletonC::userApi);
    }

    // the cart's signed-out page (BaseCartLoggedOutFragment)
    @Override
    public void inject(CartLoggedOutFragment fragment) {
      // The base fields first, then two loggers.
      injectBaseFragment(fragment);
      CartLoggedOutInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      CartLoggedOutInjector.injectAnalyticsLogger(fragment, singletonC.analyticsLogger());
    }

    @Override
    public void inject(gr.vallarel.ui.region.RegionScreenFragment fragment) {
      // The base fields first, then the region members.
      injectBaseFragment(fragment);
      gr.vallarel.ui.region.RegionFragmentMembersInjector.injectAppErrorHandler(fragment, singletonC.activityHandler());
      gr.vallarel.ui.region.RegionFragmentMembersInjector.injectApplicationConfigurationLocalDataSource(fragment, singletonC.configurationStore());
      gr.vallarel.ui.region.RegionFragmentMembersInjector.injectApplicationConfigurationRemoteDataSource(fragment, singletonC.configApi());
      gr.vallarel.ui.region.RegionFragmentMembersInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      // A method reference to the cached personalization data source.
      gr.vallarel.ui.region.RegionFragmentMembersInjector.injectProvider(fragment, singletonC::personalizationApi);
      gr.vallarel.ui.region.RegionFragmentMembersInjector.injectRegionManager(fragment, singletonC.regionManager());
    }

    // the privacy sheet that HomeActivity shows while the privacy choice is unset
    @Override
    public void inject(app.privacy.ui.PrivacyBottomSheetFragment fragment) {
      // No base step.
      fragment.analyticsLogger = singletonC.analyticsLogger();
      // The presenter factory wraps a new privacy data source in a save component, together with
      // the shared privacy manager.
      fragment.presenterFactory = new app.privacy.PrivacyPermissionsSavePresenterFactory(
          new app.privacy.presenter.PrivacySaveComponent(new remote.datasource.RemotePrivacyDataSource(singletonC.apiClientBase())),
          singletonC.privacyManager());
      // The tracker slot receives a new error handler.
      fragment.tracker = singletonC.activityHandler();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so fragments use the same view-model keys and retained
      // component as their activity.
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The builder takes no parent references, and the component it builds holds nothing.
      return new ViewWithFragmentCBuilder();
    }

    @Override
    public void injectPreferenceFragment(AppLanguagePreferenceFragment fragment) {
      // The same AppLocale that LanguageSettings holds.
      PreferenceFragmentMembersInjector.injectAppLanguageDataSource(fragment, singletonC.appLocale());
    }

    @Override
    public void inject(ValmeTiaBottomSheet fragment) {
      // A new error handler and a cart API provider that builds a new instance on each get().
      FragmentMembersInjector.injectAppErrorHandler(fragment, singletonC.activityHandler());
      FragmentMembersInjector.injectCartDataSourceProvider(fragment, singletonC::cartApi);
    }

    @Override
    public void injectInfoBottomSheet(InfoBottomSheet fragment) {
      // Only the dispatcher factory.
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    // the question sheet has no injected members
    @Override
    public void injectLanveTiaBottomSheet(LanveTiaBottomSheet fragment) {
    }

    @Override
    public void injectBargainBottomSheet(BargainBottomSheet fragment) {
      // The shared configuration store, and a provider that builds a new C2C data source on each
      // get().
      fragment.applicationConfigurationLocalDataSource = singletonC.configurationStore();
      fragment.injectedProvider = singletonC::savedSearchApi;
    }

    @Override
    public void inject(PlusBundleExplanationsFragment fragment) {
      // Only the dispatcher factory.
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    // the add-to-list and create-list sheets have no injected members (their view models come from the
    // view-model level)
    @Override
    public void injectFragment(AddToListBottomSheetFragment fragment) {
    }

    // No injected members.
    @Override
    public void inject(CreateListBottomSheetFragment fragment) {
    }

    @Override
    public void injectSpecificationExplanationsSheet(SpecificationExplanationsSheet sheet) {
      // Only the dispatcher factory.
      sheet.agentFactory = singletonC.actionDispatcherFactory();
    }

    @Override
    public void inject(HomeFragment fragment) {
      // HomeFragment sets the three base fields through BaseScreenBinder directly, without going
      // through injectBaseFragment.
      BaseScreenBinder.setTracker(fragment, singletonC.eventLogger());
      BaseScreenBinder.setErrorHandler(fragment, singletonC.activityHandler());
      BaseScreenBinder.setMetaHandler(fragment, singletonC.badgeListener());
      // A new tooltip preferences object over the application context.
      HomeFragmentMembersInjector.setTooltipPreferences(fragment, new TooltipPreferences(singletonC.context()));
      HomeFragmentMembersInjector.setUserDataSource(fragment, singletonC.userApi());
      HomeFragmentMembersInjector.setRecycledViewPool(fragment, new RecyclerView.RecycledViewPool());
      HomeFragmentMembersInjector.setWorkManager(fragment, singletonC.workManager());
      HomeFragmentMembersInjector.setAccountBadgeUpdateCoordinator(fragment, singletonC.accountBadgeUpdateCoordinator());
      HomeFragmentMembersInjector.setAgentFactory(fragment, singletonC.actionDispatcherFactory());
      HomeFragmentMembersInjector.setAppPreferencesProvider(fragment, singletonC::vallarelPreferences);
      HomeFragmentMembersInjector.setApplicationConfigLocalDataSource(fragment, singletonC.configurationStore());
      HomeFragmentMembersInjector.setApplicationLogger(fragment, singletonC.eventLogger());
      HomeFragmentMembersInjector.setApplicationLoggerProvider(fragment, singletonC::eventLogger);
      HomeFragmentMembersInjector.setBadgeManager(fragment, singletonC.badgeListener());
      HomeFragmentMembersInjector.setSessionPresenter(fragment, new SessionPresenter(singletonC.authSession()));
      // A new cart API for the home screen.
      HomeFragmentMembersInjector.setCartDataSource(fragment, singletonC.cartApi());
      HomeFragmentMembersInjector.setConfiguration(fragment, singletonC.sdkConfig());
      HomeFragmentMembersInjector.setContentSectionAnalyticsLogger(fragment, new HomeAnalyticsLogger(singletonC.analyticsLogger()));
      // New favourite-post and follow components, each over the shared REST client.
      HomeFragmentMembersInjector.setFavoritesPostPresenterComponent(fragment,
          new FavoritePostPresenterComponent(new RemoteFavoritePostDataSource(singletonC.apiClientBase())));
      HomeFragmentMembersInjector.setFollowActionPresenterComponent(fragment,
          new FollowActionPresenterComponent(singletonC.apiClientBase()));
      // A new home data source.
      HomeFragmentMembersInjector.setHomeDataSource(fragment, new RemoteHomeDataSource(singletonC.apiClientBase()));
      // A new interaction events repository over the preferences and WorkManager.
      HomeFragmentMembersInjector.setInteractionEvents(fragment, singletonC.serviceModule
          .provideInteractionEventsRepository(singletonC.vallarelPreferences(), singletonC.workManager()));
      HomeFragmentMembersInjector.setOfflineHomeSectionsDataSource(fragment, singletonC.offlineHomeSections());
      HomeFragmentMembersInjector.setPreferences(fragment, singletonC.vallarelPreferences());
      HomeFragmentMembersInjector.setPrivacyManager(fragment, singletonC.privacyManager());
      // publicListPostMapper() builds a new mapper now, with the current login state and currency.
      HomeFragmentMembersInjector.setPublicListPostUiModelMapper(fragment, singletonC.publicListPostMapper());
      HomeFragmentMembersInjector.setRemoteConfig(fragment, singletonC.remoteConfig());
      HomeFragmentMembersInjector.setSession(fragment, singletonC.authSession());
      HomeFragmentMembersInjector.setSkuDataSource(fragment, singletonC.skuApi());
      // A new staging-server source over the same stored choice that the settings read.
      HomeFragmentMembersInjector.setZenvaTixDataSource(fragment, singletonC.stagingServerApi());
      HomeFragmentMembersInjector.setTicsRepository(fragment, singletonC.ticsRepository());
      // A constructor reference, so every get() makes a new SkzClock.
      fragment.skzClockProvider = SkzClock::new;
    }

    // app.screen.base.BaseFragment's package-private fields, through the base's own binder
    private <V extends DataView, P extends BasePresenter<V>> void injectBaseFragment(BaseFragment<V, P> fragment) {
      // Most fragment injections start here: the event logger, a new error handler and the badge
      // listener, set through the base's binder.
      BaseScreenBinder.setTracker(fragment, singletonC.eventLogger());
      BaseScreenBinder.setErrorHandler(fragment, singletonC.activityHandler());
      BaseScreenBinder.setMetaHandler(fragment, singletonC.badgeListener());
    }

    // gr.vallarel.ui.account.BaseAccountListFragment's lateinit fields (the account lists, settings, notifications)
    private void injectAccountList(BaseAccountListFragment<?, ?, ?> fragment) {
      // The account-list fields; logoutManager() builds a new manager for each injection.
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.applicationLogger = singletonC.eventLogger();
      fragment.appErrorHandler = singletonC.activityHandler();
      fragment.session = singletonC.authSession();
      fragment.logoutManager = singletonC.logoutManager();
    }

    @Override
    public void injectUserAddressesFragment(UserAddressesFragment fragment) {
      // The base fields first, then the account-list fields, then the screen's own fields.
      injectBaseFragment(fragment);
      injectAccountList(fragment);
      fragment.userDataSourceProvider = singletonC::userApi;
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    @Override
    public void inject(AccountSettingsFragment fragment) {
      injectBaseFragment(fragment);
      // The result launcher factory slot receives the dispatcher factory.
      AccountSettingsFragmentMembersInjector.injectResultLauncherFactory(fragment, singletonC.actionDispatcherFactory());
      AccountSettingsFragmentMembersInjector.injectAnalytics(fragment, singletonC.analyticsLogger());
      AccountSettingsFragmentMembersInjector.injectErrorLogger(fragment, singletonC.eventLogger());
      AccountSettingsFragmentMembersInjector.injectLocalBroadcast(fragment, singletonC.localBroadcastManager());
      AccountSettingsFragmentMembersInjector.injectPresenterDependency(fragment, singletonC.authSession());
      // Three providers as method references to the preferences, the user API and the user store.
      AccountSettingsFragmentMembersInjector.injectAdapterFactory(fragment, singletonC::vallarelPreferences);
      AccountSettingsFragmentMembersInjector.injectConfigProvider(fragment, singletonC::userApi);
      AccountSettingsFragmentMembersInjector.injectSettingsProvider(fragment, singletonC::userStore);
    }

    @Override
    public void injectNotificationSettings(UserNotificationsSettingsFragment fragment) {
      // The base and account-list fields, then the notification members.
      injectBaseFragment(fragment);
      injectAccountList(fragment);
      gr.vallarel.ui.settings.NotificationSettingsFragmentMembersInjector.injectPreferenceStore(fragment, singletonC.vallarelPreferences());
      // The analytics tracker slot receives the remote config.
      gr.vallarel.ui.settings.NotificationSettingsFragmentMembersInjector.injectAnalyticsTracker(fragment, singletonC.remoteConfig());
      gr.vallarel.ui.settings.NotificationSettingsFragmentMembersInjector.injectUserNotificationSettingsDataSourceProvider(fragment, singletonC::notificationConsentGateway);
    }

    @Override
    public void inject(UserPreferencesFragment fragment) {
      injectBaseFragment(fragment);
      // A provider of the cached user API.
      gr.vallarel.ui.settings.SettingsPresenterInjector.injectProvider(fragment, singletonC::userApi);
      gr.vallarel.ui.settings.SettingsPresenterInjector.injectAnalytics(fragment, singletonC.analyticsLogger());
      gr.vallarel.ui.settings.SettingsPresenterInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
    }

    // its first-commit NotificationsFragmentMembersInjector names fields the fragment lacks: the fields are set here
    @Override
    public void injectFragment(NotificationsFragment fragment) {
      // The base and account-list fields, then four plain fields.
      injectBaseFragment(fragment);
      injectAccountList(fragment);
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      fragment.userDataSourceProvider = singletonC::userApi;
      fragment.accountBadgeUpdateCoordinator = singletonC.accountBadgeUpdateCoordinator();
      fragment.applicationConfigurationLocalDataSource = singletonC.configurationStore();
    }

    @Override
    public void injectFragment(FavoriteCustomListsFragment fragment) {
      // The base and account-list fields, then two providers and the dispatcher.
      injectBaseFragment(fragment);
      injectAccountList(fragment);
      fragment.sessionProvider = singletonC::authSession;
      fragment.userDataSourceProvider = singletonC::userApi;
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    // ReviewQuestionFragment's fields (on mvp.MvpFragment, not BaseFragment)
    @Override
    public void injectReviewPage(MultipleQuestionsFragment fragment) {
      // Goes through the question-fragment step; this page has no members of its own.
      injectReviewQuestion(fragment);
    }

    private void injectReviewQuestion(gr.vallarel.ui.sku.review.ReviewQuestionFragment<?, ?> fragment) {
      // Three fields shared by the question pages, the media page and the rating page.
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.applicationLogger = singletonC.eventLogger();
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    @Override
    public void injectBlpFiltersFragment(BlpFiltersFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      BlpFiltersFragmentMembersInjector.injectAnalytics(fragment, singletonC.analyticsLogger());
      // The session store slot receives the event logger.
      BlpFiltersFragmentMembersInjector.injectSessionStore(fragment, singletonC.eventLogger());
      // A new receiver registrar over the broadcast manager.
      BlpFiltersFragmentMembersInjector.injectReceiverRegistrar(fragment,
          new BroadcastReceiverRegistrar(singletonC.localBroadcastManager()));
      // A provider of the cached personalization data source.
      BlpFiltersFragmentMembersInjector.injectPresenterProvider(fragment, singletonC::personalizationApi);
    }

    @Override
    public void injectBlpPaymentMethodsFragment(BlpPaymentMethodsFragment fragment) {
      // The base fields first, then the analytics logger and the settings provider.
      injectBaseFragment(fragment);
      BlpPaymentMethodsFragmentMembersInjector.injectAnalytics(fragment, singletonC.analyticsLogger());
      BlpPaymentMethodsFragmentMembersInjector.injectSettingsProvider(fragment, singletonC::personalizationApi);
    }

    @Override
    public void injectBlpLocationSelectionFragment(BlpLocationSelectionFragment fragment) {
      // The base fields first, then the payment base's members.
      injectBaseFragment(fragment);
      PaymentMethodsBaseMembersInjector.injectAnalytics(fragment, singletonC.analyticsLogger());
      PaymentMethodsBaseMembersInjector.injectPersonalizationDataSourceProvider(fragment, singletonC::personalizationApi);
      PaymentMethodsBaseMembersInjector.injectSession(fragment, singletonC.authSession());
      PaymentMethodsBaseMembersInjector.injectUserDataSourceProvider(fragment, singletonC::userApi);
    }

    // SkuMapMembersInjector.injectLocationProvider takes Provider<location.LocationProvider>, a class that exists nowhere;
    // the fragment's field is Provider<LocalBroadcastManager> (see notes: one-line mend of the setter's parameter type)
    @Override
    public void inject(SkuMapFragment fragment) {
      // The base fields first, then the map's loggers and providers.
      injectBaseFragment(fragment);
      SkuMapMembersInjector.injectPageTracker(fragment, singletonC.analyticsLogger());
      SkuMapMembersInjector.injectTracker(fragment, singletonC.eventLogger());
      SkuMapMembersInjector.injectLocationProvider(fragment, singletonC::localBroadcastManager);
      SkuMapMembersInjector.injectDataProvider(fragment, singletonC::skuApi);
    }

    @Override
    public void injectLocationMapFragment(LocationMapFragment fragment) {
      // The base fields first, then plain fields with method-reference providers.
      injectBaseFragment(fragment);
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.localBroadcastManagerProvider = singletonC::localBroadcastManager;
      fragment.applicationLoggerProvider = singletonC::eventLogger;
      fragment.personalizationDataSourceProvider = singletonC::personalizationApi;
    }

    @Override
    public void inject(MediaBrowserFragment fragment) {
      // No base step: two loggers only.
      fragment.applicationLogger = singletonC.eventLogger();
      fragment.analyticsLogger = singletonC.analyticsLogger();
    }

    @Override
    public void injectFragment(ShortVideoFragment fragment) {
      // No base step; the members go through the injector class.
      ShortVideoFragmentMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      ShortVideoFragmentMembersInjector.injectApplicationConfigLocalDataSource(fragment, singletonC.configurationStore());
      ShortVideoFragmentMembersInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      ShortVideoFragmentMembersInjector.injectContentSectionAnalyticsLogger(fragment, new HomeAnalyticsLogger(singletonC.analyticsLogger()));
      // New favourite-post and follow components over the shared REST client.
      ShortVideoFragmentMembersInjector.injectFavoritesPostPresenterComponent(fragment,
          new FavoritePostPresenterComponent(new RemoteFavoritePostDataSource(singletonC.apiClientBase())));
      ShortVideoFragmentMembersInjector.injectFollowActionPresenterComponent(fragment, new FollowActionPresenterComponent(singletonC.apiClientBase()));
      // A new interaction events repository.
      ShortVideoFragmentMembersInjector.injectInteractionEvents(fragment, singletonC.serviceModule
          .provideInteractionEventsRepository(singletonC.vallarelPreferences(), singletonC.workManager()));
      ShortVideoFragmentMembersInjector.injectMAppErrorHandler(fragment, singletonC.activityHandler());
      ShortVideoFragmentMembersInjector.injectSession(fragment, singletonC.authSession());
      ShortVideoFragmentMembersInjector.injectUserDataSource(fragment, singletonC.userApi());
      ShortVideoFragmentMembersInjector.injectUserStoreDataSource(fragment, singletonC.userStore());
    }

    @Override
    public void injectFragment(FavoriteCustomListFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      // A provider that builds a new price formatter on each get().
      FavoriteCustomListFragmentMembersInjector.injectAdapterCellDataProvider(fragment, singletonC::priceFormatter);
      FavoriteCustomListFragmentMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      FavoriteCustomListFragmentMembersInjector.injectAnalyticsLogger(fragment, singletonC.analyticsLogger());
      FavoriteCustomListFragmentMembersInjector.injectAppErrorHandler(fragment, singletonC.activityHandler());
      FavoriteCustomListFragmentMembersInjector.injectCrashReporter(fragment, singletonC.eventLogger());
      // A new custom tabs helper bound to the activity.
      FavoriteCustomListFragmentMembersInjector.injectCustomTabsWrapper(fragment, new CustomTabsHelper(activityC.activity));
      FavoriteCustomListFragmentMembersInjector.injectRemoteConfig(fragment, singletonC.remoteConfig());
      // Each get() builds a new gallery binder bound to the activity.
      FavoriteCustomListFragmentMembersInjector.injectRenderUiCoordinatorProvider(fragment,
          () -> new SkuGalleryBinder(singletonC.analyticsLogger(), activityC.activity));
      FavoriteCustomListFragmentMembersInjector.injectSensitiveCategorySkuHandler(fragment, new SensitiveCategoryDialog2());
      FavoriteCustomListFragmentMembersInjector.injectSession(fragment, singletonC.authSession());
      FavoriteCustomListFragmentMembersInjector.injectUserDataSource(fragment, singletonC.userApi());
      FavoriteCustomListFragmentMembersInjector.injectUserDataRepositoryProvider(fragment, singletonC::userStore);
    }

    @Override
    public void injectCompareFragment(CompareFragment fragment) {
      // The base fields first, then the comparison members.
      injectBaseFragment(fragment);
      CompareFragment_MembersInjector.injectTrackerFactory(fragment, singletonC.actionDispatcherFactory());
      CompareFragment_MembersInjector.injectAnalytics(fragment, singletonC.analyticsLogger());
      CompareFragment_MembersInjector.injectAppConfig(fragment, singletonC.configurationStore());
      // The cached repository, once as a value and once through skuLoaderProvider; both resolve to
      // the same object.
      CompareFragment_MembersInjector.injectRepository(fragment, singletonC.skuComparisonRepository());
      // The locale provider slot builds a new gallery binder on each get().
      CompareFragment_MembersInjector.injectLocaleProvider(fragment,
          () -> new SkuGalleryBinder(singletonC.analyticsLogger(), activityC.activity));
      CompareFragment_MembersInjector.injectSkuLoaderProvider(fragment, singletonC::skuComparisonRepository);
      CompareFragment_MembersInjector.injectConfigProvider(fragment, singletonC::skuApi);
      CompareFragment_MembersInjector.injectUserSession(fragment, singletonC.authSession());
      // The same refresh events as the SKU page.
      CompareFragment_MembersInjector.injectLoader(fragment, singletonC.skuComparisonRefreshEvents());
    }

    // the settings screens that UserSettingsActivity shows besides the account settings
    @Override
    public void inject(ThemeSettingsFragment fragment) {
      // Only the analytics logger.
      fragment.analyticsLogger = singletonC.analyticsLogger();
    }

    @Override
    public void injectSettingsFragment(UserAccountDeactivationFragment fragment) {
      // The base fields first, then plain fields.
      injectBaseFragment(fragment);
      fragment.broadcastManager = singletonC.localBroadcastManager();
      fragment.badgeManager = singletonC.badgeListener();
      fragment.session = singletonC.authSession();
      fragment.userDataSourceProvider = singletonC::userApi;
      fragment.userStoreDataSourceProvider = singletonC::userStore;
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      // A new log-out manager for this screen.
      fragment.logoutManager = singletonC.logoutManager();
    }

    @Override
    public void injectSettingsScreen(VideoPlaybackOptionsFragment fragment) {
      // Only the preferences.
      fragment.preferenceStore = singletonC.vallarelPreferences();
    }

    @Override
    public void injectConsentFragment(ConsentFragment fragment) {
      // The dispatcher factory and the cached user API.
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      fragment.userDataSource = singletonC.userApi();
    }

    // the SKU page's description and specifications tabs (SkuDescAndSpecFragment's pager)
    @Override
    public void inject(sku.description.SkuDescriptionFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.skuDataSourceProvider = singletonC::skuApi;
      // A method reference, so each get() builds a new url-to-action source.
      fragment.urlToActionDataSource = singletonC::actionFetchApi;
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      fragment.errorLogger = singletonC.eventLogger();
    }

    @Override
    public void inject(sku.specifications.ObraLixFragment fragment) {
      // The base fields first, then three fields.
      injectBaseFragment(fragment);
      fragment.analyticsLogger = singletonC.analyticsLogger();
      fragment.skuDataSourceProvider = singletonC::skuApi;
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    // s13c: the address editor's form (UserAddressEditorActivity's fragment)
    @Override
    public void injectSettingsView(gr.vallarel.ui.settings.UserAddressEditorFragment fragment) {
      injectBaseFragment(fragment);
      // Passes the user API itself, as a value.
      gr.vallarel.ui.settings.SettingsFragmentInjector.injectUserDataSourceProvider(fragment, singletonC.userApi());
      // The analytics tracker slot receives the event logger.
      gr.vallarel.ui.settings.SettingsFragmentInjector.injectAnalyticsTracker(fragment, singletonC.eventLogger());
      gr.vallarel.ui.settings.SettingsFragmentInjector.injectAnalytics(fragment, singletonC.analyticsLogger());
    }

    // s13c: the app language sheet (its preference list is AppLanguagePreferenceFragment); no fields
    @Override
    public void injectBottomSheet(gr.vallarel.ui.account.AppLanguageBottomSheetFragment fragment) {
    }

    // the privacy settings' segments (PrivacyActivity's content)
    @Override
    public void injectPrivacyFragment(gr.vallarel.ui.privacy.PrivacyFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      gr.vallarel.ui.privacy.PrivacyFragmentMembersInjector.injectDispatcher(fragment, singletonC.actionDispatcherFactory());
      gr.vallarel.ui.privacy.PrivacyFragmentMembersInjector.injectAnalyticsLogger(fragment, singletonC.analyticsLogger());
      // Two separate privacy data sources: one for the presenter factory and one inside the save
      // component.
      gr.vallarel.ui.privacy.PrivacyFragmentMembersInjector.injectPresenterFactory(fragment, new app.privacy.presenter.PrivacyPresenter.PresenterFactory(
          new remote.datasource.RemotePrivacyDataSource(singletonC.apiClientBase()), singletonC.privacyManager(),
          new app.privacy.presenter.PrivacySaveComponent(new remote.datasource.RemotePrivacyDataSource(singletonC.apiClientBase()))));
    }

    // the SKU page's reviews list ("Reviews (n)")
    @Override
    public void injectRatingFragment(gr.vallarel.ui.sku.review.SkuReviewsFragment fragment) {
      // The base fields first, then the reviews list's members.
      injectBaseFragment(fragment);
      gr.vallarel.ui.sku.review.RatingFragmentMembersInjector.injectAccountBadgeUpdateCoordinator(fragment, singletonC.accountBadgeUpdateCoordinator());
      gr.vallarel.ui.sku.review.RatingFragmentMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      gr.vallarel.ui.sku.review.RatingFragmentMembersInjector.injectAnalyticsLogger(fragment, singletonC.analyticsLogger());
      gr.vallarel.ui.sku.review.RatingFragmentMembersInjector.injectAppErrorHandler(fragment, singletonC.activityHandler());
      gr.vallarel.ui.sku.review.RatingFragmentMembersInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      gr.vallarel.ui.sku.review.RatingFragmentMembersInjector.injectSession(fragment, singletonC.authSession());
      // A provider that builds a new data source on each get().
      gr.vallarel.ui.sku.review.RatingFragmentMembersInjector.injectSkuReviewsDataSourceProvider(fragment, singletonC::skuReviewApi);
      // A new tooltip preferences object.
      gr.vallarel.ui.sku.review.RatingFragmentMembersInjector.injectTooltipPreferences(fragment, new TooltipPreferences(singletonC.context()));
    }

    // the order confirmation's content (CartThankYouActivity's AndroidFragment); the in-app review prompt as
    // ReviewModule provides it
    @Override
    public void inject(gr.vallarel.ui.cart.ThankYouFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      gr.vallarel.ui.cart.ThankYouFragmentInjector.injectUserDataSource(fragment, singletonC.userApi());
      gr.vallarel.ui.cart.ThankYouFragmentInjector.injectUserNotificationSettingsDataSource(fragment,
          singletonC.notificationConsentGateway());
      gr.vallarel.ui.cart.ThankYouFragmentInjector.injectAnalyticsLogger(fragment, singletonC.analyticsLogger());
      gr.vallarel.ui.cart.ThankYouFragmentInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      gr.vallarel.ui.cart.ThankYouFragmentInjector.injectBadgeManager(fragment, singletonC.badgeListener());
      // inAppReviewManager() builds a new manager on each call.
      gr.vallarel.ui.cart.ThankYouFragmentInjector.injectInAppReviewManager(fragment, inAppReviewManager());
      gr.vallarel.ui.cart.ThankYouFragmentInjector.injectApplicationConfigLocalDataSource(fragment, singletonC.configurationStore());
    }

    // the in-app review prompt that the order confirmation shows: its store of the user's answer, the manager
    @Override
    public void injectInAppReviewDialog(inappreview.InAppReviewDialog dialog) {
      // The store comes from a new module instance; the manager below makes its own
      // provideInAppReviewStore call.
      dialog.preferenceInAppReviewStore = new app.di3.ReviewModule().provideInAppReviewStore(singletonC.context());
      dialog.inAppReviewManager = inAppReviewManager();
    }

    private inappreview.InAppReviewManager inAppReviewManager() {
      // A new module and manager on each call, each built from the application context.
      app.di3.ReviewModule reviews = new app.di3.ReviewModule();
      return reviews.provideInAppReviewManager(singletonC.context(), reviews.provideReviewManager(singletonC.context()),
          reviews.provideInAppReviewStore(singletonC.context()), singletonC.remoteConfig(), singletonC.eventLogger());
    }

    // s14b: the listing's "Save search" sheet (no fields: its store comes through the assisted view-model map)
    @Override
    public void injectSaveSearchBottomSheet(savedsearches.SaveSearchBottomSheet sheet) {
    }

    // s14b: the listing's "Saved searches" sheet
    @Override
    public void injectSavedSearchesBottomSheet(savedsearches.SavedSearchesBottomSheet sheet) {
      // Only the dispatcher factory.
      sheet.agentFactory = singletonC.actionDispatcherFactory();
    }

    // the video upload's steps (VideoUploadActivity): the first step picks the video, the details step names it,
    // the state step uploads it (tus) and hands its details to the server
    @Override
    public void inject(videoupload.info.UserVideoUploadInfoFragment fragment) {
      // The videoPicker slot receives the AppLocale, and the analytics slot receives the remote
      // config.
      fragment.videoPicker = singletonC.appLocale();
      fragment.analytics = singletonC.remoteConfig();
      fragment.applicationLogger = singletonC.eventLogger();
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    @Override
    public void inject(videodetails.VideoDetailsFragment fragment) {
      // The user API, the user store and the dispatcher factory.
      fragment.userDataSource = singletonC.userApi();
      fragment.userStoreDataSource = singletonC.userStore();
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    @Override
    public void inject(videoupload.UserVideoUploadStateFragment fragment) {
      // No base step.
      videoupload.BasePresenterMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      videoupload.BasePresenterMembersInjector.injectUserStoreDataSourceProvider(fragment, singletonC::userStore);
      // A new upload presenter for each injection.
      videoupload.BasePresenterMembersInjector.injectPresenterComponent(fragment, userVideoUploadTusPresenter());
    }

    // the video upload's presenter (the upload screen, the review editor's media page)
    private app.inject.UserVideoUploadTusPresenter2 userVideoUploadTusPresenter() {
      // The headers provider is built by its factory, and all four setters run before the uploader
      // is made, so the uploader receives a filled provider.
      app.inject.UploadHeadersProvider headers = app.inject.ComponentFactory.create();
      app.inject.FieldInjector.injectAppLanguageDataSource(headers, singletonC.appLocale());
      app.inject.FieldInjector.injectConfiguration(headers, singletonC.sdkConfig());
      app.inject.FieldInjector.injectPrivacyManager(headers, singletonC.privacyManager());
      app.inject.FieldInjector.injectSession(headers, singletonC.authSession());
      // A new video url data source over the shared REST client, plus the cached user API, user
      // store and locale.
      return new app.inject.UserVideoUploadTusPresenter2(
          singletonC.remoteConfig(), new remote.datasource.RemoteGetVideoUrlDataSource(singletonC.apiClientBase()),
          singletonC.userApi(), singletonC.userStore(), singletonC.appLocale(), new app.inject.SkzTusUploader(headers));
    }

    // the media picker sheet (the video upload's first step, the review editor's media, the profile's avatar)
    @Override
    public void inject(app.media.MediaPickerSheet sheet) {
      // Only the dispatcher factory.
      sheet.agentFactory = singletonC.actionDispatcherFactory();
    }

    // the home's one-time sheet after a signed-in refresh (HomeFragment.isFavoritesEnabled)
    @Override
    public void inject(app.base.hilt.BottomSheetFragment fragment) {
      // Only the preferences.
      app.base.hilt.BottomSheetMembersInjector.injectPreferenceStore(fragment, singletonC.vallarelPreferences());
    }

    // the cart header's address picker (where the cart delivers)
    @Override
    public void injectFragment(app.addresspicker.AddressPickerBottomSheet sheet) {
      // A provider of the cached personalization source, then the shared region manager, the
      // configuration store, a new remote configuration source and the logger.
      app.addresspicker.FragmentInjectorImpl.injectPersonalizationDataSourceProvider(sheet, singletonC::personalizationApi);
      app.addresspicker.FragmentInjectorImpl.injectRegionManager(sheet, singletonC.regionManager());
      app.addresspicker.FragmentInjectorImpl.injectApplicationConfigurationLocalDataSource(sheet, singletonC.configurationStore());
      app.addresspicker.FragmentInjectorImpl.injectApplicationConfigurationRemoteDataSource(sheet, singletonC.configApi());
      app.addresspicker.FragmentInjectorImpl.injectEventLogger(sheet, singletonC.eventLogger());
    }

    // the favourites' tabs (FavoritesActivity), through its members injector
    @Override
    public void injectFragment(gr.vallarel.ui.favorites.FavoritesFragment fragment) {
      // The base fields first, then three providers.
      injectBaseFragment(fragment);
      gr.vallarel.ui.favorites.FavoritesListFragmentMembersInjector.injectSessionProvider(fragment, singletonC::authSession);
      gr.vallarel.ui.favorites.FavoritesListFragmentMembersInjector.injectUserDataSourceProvider(fragment, singletonC::userApi);
      // The dispatcher provider slot gets the user store as a method reference.
      gr.vallarel.ui.favorites.FavoritesListFragmentMembersInjector.injectDispatcherProvider(fragment, singletonC::userStore);
    }

    // the favourites' liked posts tab (FavoritesFragment's pager, a list of type "posts")
    @Override
    public void inject(favoriteposts.FavoritePostsFragment fragment) {
      injectBaseFragment(fragment);
      // The presenterFactory slot gets the session, utilsHelper gets the preferences, and
      // cacheHelper gets the user store.
      fragment.presenterFactory = singletonC.authSession();
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      fragment.utilsHelper = singletonC.vallarelPreferences();
      // A new favourite-posts data source.
      fragment.getFavoritePostsDataSource = new remote.datasource.RemoteGetFavoritePostsDataSource(singletonC.apiClientBase());
      fragment.cacheHelper = singletonC.userStore();
    }

    // the list of who liked a post (FavoritedListActivity), through its members injector
    @Override
    public void injectFavoritedListFragment(gr.vallarel.ui.posts.favoritedlist.FavoritedListFragment fragment) {
      injectBaseFragment(fragment);
      // The dispatcher factory, a new favourite-post data source and a new follow component.
      gr.vallarel.ui.posts.favoritedlist.FavoritedListFragmentMembersInjector.injectDispatcher(fragment, singletonC.actionDispatcherFactory());
      gr.vallarel.ui.posts.favoritedlist.FavoritedListFragmentMembersInjector.injectFavoritePostsDataSource(fragment, new RemoteFavoritePostDataSource(singletonC.apiClientBase()));
      gr.vallarel.ui.posts.favoritedlist.FavoritedListFragmentMembersInjector.injectFollowActionPresenterComponent(fragment, new FollowActionPresenterComponent(singletonC.apiClientBase()));
    }

    // the public favourite list's products and its post actions (PublicListActivity), through its members injector
    @Override
    public void inject(gr.vallarel.ui.publiclists.listing.PublicListFragment fragment) {
      injectBaseFragment(fragment);
      // The base fields first; the injector gets both providers and eager data sources.
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectAnalyticsLogger(fragment, singletonC.analyticsLogger());
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectAnalyticsTracker(fragment, new ClickTracker(singletonC.analyticsLogger()));
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectSkuDataSourceProvider(fragment, singletonC::skuApi);
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectUserDataSourceProvider(fragment, singletonC::userApi);
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectPublicListDataSource(fragment, singletonC.favoriteApi());
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectCartDataSource(fragment, singletonC.cartApi());
      // A new favourite-post component over the shared REST client.
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectFavoritesPostPresenterComponent(fragment,
          new FavoritePostPresenterComponent(new RemoteFavoritePostDataSource(singletonC.apiClientBase())));
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectUserDataSource(fragment, singletonC.userApi());
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectApplicationConfigLocalDataSource(fragment, singletonC.configurationStore());
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectTicsRepository(fragment, singletonC.ticsRepository());
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectRemoteConfig(fragment, singletonC.remoteConfig());
      gr.vallarel.ui.publiclists.listing.PublicListFragmentMembersInjector.injectSession(fragment, singletonC.authSession());
    }

    // a profile's followers or following (SocialConnectionsActivity's pages)
    @Override
    public void injectSocialConnectionsFragment(gr.vallarel.ui.norvovex.SocialConnectionsFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      // Two new data sources and a new follow component, all over the shared REST client.
      fragment.followDataSource = new remote.datasource.RemoteUserPublicProfileDataSource(singletonC.apiClientBase());
      fragment.socialConnectionDataSource = new remote.datasource.RemoteSocialConnectionsDataSource(singletonC.apiClientBase());
      fragment.followActionPresenterComponent = new FollowActionPresenterComponent(singletonC.apiClientBase());
      fragment.userStoreDataSource = singletonC.userStore();
      fragment.agentFactory = singletonC.actionDispatcherFactory();
    }

    // the user's reviews list (UserReviewsActivity), through its members injector
    @Override
    public void injectFragment(gr.vallarel.ui.account.UserReviewsFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      gr.vallarel.ui.account.FragmentMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      gr.vallarel.ui.account.FragmentMembersInjector.injectAnalyticsLogger(fragment, singletonC.analyticsLogger());
      gr.vallarel.ui.account.FragmentMembersInjector.injectAppErrorHandler(fragment, singletonC.activityHandler());
      gr.vallarel.ui.account.FragmentMembersInjector.injectSensitiveCategorySkuHandler(fragment, new SensitiveCategoryDialog2());
      gr.vallarel.ui.account.FragmentMembersInjector.injectSession(fragment, singletonC.authSession());
      // The session as a value and as a method reference; both resolve to the same cached session.
      gr.vallarel.ui.account.FragmentMembersInjector.injectSessionProvider(fragment, singletonC::authSession);
      gr.vallarel.ui.account.FragmentMembersInjector.injectUserReviewsDataSourceProvider(fragment, singletonC::reviewGateway);
      gr.vallarel.ui.account.FragmentMembersInjector.injectReviewCellProvider(fragment, singletonC::userStore);
    }

    // the review editor's pages (AbstractSkuReviewEditorActivity's pager): media, rating and text, the questions
    @Override
    public void injectReviewEditorFragment(gr.vallarel.ui.sku.review.ReviewMediaUploadFragment fragment) {
      // The question-fragment fields first, then the user API and a new upload presenter.
      injectReviewQuestion(fragment);
      gr.vallarel.ui.sku.review.ReviewEditorFragmentMembersInjector.injectUserDataSource(fragment, singletonC.userApi());
      gr.vallarel.ui.sku.review.ReviewEditorFragmentMembersInjector.injectUserVideoUploadTusPresenterComponent(fragment,
          userVideoUploadTusPresenter());
    }

    @Override
    public void injectReviewPageFragment(gr.vallarel.ui.sku.review.RatingReviewFragment fragment) {
      // Only the question-fragment fields.
      injectReviewQuestion(fragment);
    }

    @Override
    public void injectReviewFragment(gr.vallarel.ui.sku.review.SentimentQuestionFragment fragment) {
      // Only the question-fragment fields.
      injectReviewQuestion(fragment);
    }

    @Override
    public void injectReviewDialog(gr.vallarel.ui.sku.review.SingleChoiceReviewFragment fragment) {
      // Only the question-fragment fields.
      injectReviewQuestion(fragment);
    }

    // the recommendations list of SkuRecommendationsActivity
    @Override
    public void inject(gr.vallarel.ui.sku.vertical.SkuRecommendationsFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      fragment.session = singletonC.authSession();
      fragment.agentFactory = singletonC.actionDispatcherFactory();
      fragment.analyticsLogger = singletonC.analyticsLogger();
      // The SKU analytics logger is tagged with the screen path sku/recommendations.
      fragment.skuAnalyticsLogger = new gr.vallarel.ui.sku.vertical.SkuAnalyticsLogger(singletonC.analyticsLogger(), "sku/recommendations");
      fragment.skuDataSourceProvider = singletonC::skuApi;
      fragment.userDataSourceProvider = singletonC::userApi;
      fragment.userDataSource = singletonC.userApi();
      fragment.applicationConfigLocalDataSource = singletonC.configurationStore();
      fragment.applicationLogger = singletonC.eventLogger();
    }

    // the category discussions' screens (ListingDiscussionsActivity): the list, one discussion, the question form and
    // the actions sheet, with the discussions' API and analytics events
    private api.ListingCommentApi listingCommentApi() {
      // New on each call. The discussion screens receive it as this::listingCommentApi, so each
      // get() builds one.
      return new remote.datasource.RemoteListingDiscussionsDataSource(singletonC.apiClientBase());
    }

    @Override
    public void inject(gr.vallarel.ui.discussions.ListingDiscussionsFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      gr.vallarel.ui.discussions.ListingFragmentMembersInjector.injectAccountBadgeUpdateCoordinator(fragment, singletonC.accountBadgeUpdateCoordinator());
      gr.vallarel.ui.discussions.ListingFragmentMembersInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      gr.vallarel.ui.discussions.ListingFragmentMembersInjector.injectCommentsLogger(fragment,
          new gr.vallarel.ui.discussions.DiscussionsLogger(singletonC.analyticsLogger()));
      // A provider that builds a new discussions data source on each get().
      gr.vallarel.ui.discussions.ListingFragmentMembersInjector.injectListingDiscussionsDataSourceProvider(fragment, this::listingCommentApi);
      gr.vallarel.ui.discussions.ListingFragmentMembersInjector.injectSession(fragment, singletonC.authSession());
    }

    @Override
    public void injectFragment(gr.vallarel.ui.discussions.ListingDiscussionsDetailFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      gr.vallarel.ui.discussions.DiscussionsFragmentMembersInjector.injectAccountBadgeUpdateCoordinator(fragment, singletonC.accountBadgeUpdateCoordinator());
      gr.vallarel.ui.discussions.DiscussionsFragmentMembersInjector.injectAgentFactory(fragment, singletonC.actionDispatcherFactory());
      gr.vallarel.ui.discussions.DiscussionsFragmentMembersInjector.injectApplicationLogger(fragment, singletonC.eventLogger());
      gr.vallarel.ui.discussions.DiscussionsFragmentMembersInjector.injectBroadcastManager(fragment, singletonC.localBroadcastManager());
      gr.vallarel.ui.discussions.DiscussionsFragmentMembersInjector.injectCommentsLogger(fragment,
          new gr.vallarel.ui.discussions.DiscussionsLogger(singletonC.analyticsLogger()));
      gr.vallarel.ui.discussions.DiscussionsFragmentMembersInjector.injectDataSourceProvider(fragment, this::listingCommentApi);
      gr.vallarel.ui.discussions.DiscussionsFragmentMembersInjector.injectSession(fragment, singletonC.authSession());
      gr.vallarel.ui.discussions.DiscussionsFragmentMembersInjector.injectUserStoreDataSource(fragment, singletonC.userStore());
    }

    @Override
    public void inject(gr.vallarel.ui.discussions.ListingDiscussionCreateFragment fragment) {
      // The base fields first.
      injectBaseFragment(fragment);
      gr.vallarel.ui.discussions.ComponentMembersInjector.injectCommentsLogger(fragment,
          new gr.vallarel.ui.discussions.DiscussionsLogger(singletonC.analyticsLogger()));
      gr.vallarel.ui.discussions.ComponentMembersInjector.injectDataSourceProvider(fragment, this::listingCommentApi);
    }

    @Override
    public void inject(gr.vallarel.ui.discussions.ListingDiscussionActionsSheet sheet) {
      // Only a new discussions logger.
      gr.vallarel.ui.discussions.ViewModelMembersInjector.injectCommentsLogger(sheet,
          new gr.vallarel.ui.discussions.DiscussionsLogger(singletonC.analyticsLogger()));
    }
  }

  /**
   * Collects the view for one view component; it needs only the singleton.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonC;
    private View view;

    private ViewCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects null at once.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // A new view component for each build.
      return new ViewCImpl(singletonC, view);
    }
  }

  /**
   * View level: it holds the singleton and the view, and its injections read application objects
   * only.
   */
  private static final class ViewCImpl extends WidgetComponent {
    private final SingletonCImpl singletonC;
    private final View view;

    private ViewCImpl(SingletonCImpl singletonC, View view) {
      this.singletonC = singletonC;
      this.view = view;
    }

    // the top bar of the activities that lay it out themselves (SkuRecommendationsActivity, BlpSettingsActivity)
    @Override
    public void inject(gr.vallarel.widgets.topbar.TopBarComponent topBar) {
      // Plain field assignments for the top bar.
      topBar.agentFactory = singletonC.actionDispatcherFactory();
      // A new receiver registrar over the broadcast manager.
      topBar.broadcastManager = new gr.vallarel.utils.BroadcastReceiverRegistrar(singletonC.localBroadcastManager());
      topBar.badgeManager = singletonC.badgeListener();
      topBar.session = singletonC.authSession();
      topBar.userStoreDataSource = singletonC.userStore();
      topBar.remoteConfig = singletonC.remoteConfig();
      topBar.applicationLogger = singletonC.eventLogger();
      // A new top bar analytics object wrapping the shared logger.
      topBar.logger = new gr.vallarel.widgets.topbar.TopBarAnalytics(singletonC.analyticsLogger());
      // The same search term as the activities and the search view model.
      topBar.topBarState = singletonC.searchQueryState();
    }

    // the shop's locations sheet (ShopFragment)
    @Override
    public void inject(gr.vallarel.widgets.ShopLocationBottomSheet sheet) {
      // The analytics logger, a new error handler and the configuration store.
      gr.vallarel.widgets.ShopLocationMembersInjector.injectAnalytics(sheet, singletonC.analyticsLogger());
      gr.vallarel.widgets.ShopLocationMembersInjector.injectErrorDialogs(sheet, singletonC.activityHandler());
      // The app component slot receives the configuration store.
      gr.vallarel.widgets.ShopLocationMembersInjector.injectAppComponent(sheet, singletonC.configurationStore());
    }
  }

  /**
   * Holds only the view; build() checks it and then makes an empty component.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null at once.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The checked view is not passed to the component.
      return new ViewWithFragmentCImpl();
    }
  }

  /**
   * An empty subclass with no state; nothing is injected at this level.
   */
  private static final class ViewWithFragmentCImpl extends ShellComponent {
  }

  /**
   * Collects the service; build() requires it.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonC;
    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null at once.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Service level: its one injection forwards to the singleton, so the messaging service gets the
   * same application objects.
   */
  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent, messaging.ReportInjector {
    private final SingletonCImpl singletonC;
    private final Service service;

    private ServiceCImpl(SingletonCImpl singletonC, Service service) {
      this.singletonC = singletonC;
      this.service = service;
    }

    @Override
    public void inject(SkzFirebaseMessagingService service) {
      // The service passed to the method, not the one stored in the field, is the one injected.
      singletonC.inject(service);
    }
  }
}
