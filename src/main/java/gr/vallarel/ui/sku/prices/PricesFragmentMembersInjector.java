package gr.vallarel.ui.sku.prices;

import api.CartApi;
import api.ConfigurationStore;
import badge.BadgeListener;
import app.ui.EventLogger;
import gr.vallarel.utils.Utils;
import app.api.AuthSession;
import app.analytics.TicsRepository;

/**
 * Static member injectors for SkuProductCardsFragment, one field per method.
 */
public final class PricesFragmentMembersInjector implements gt.a_2<SkuProductCardsFragment> {
    /**
     * The BackPressedAction argument is stored in the utils field.
     */
    public static void injectFragmentPreferences(SkuProductCardsFragment instance,
                                                 Utils fragmentPreferences) {
        instance.utils = fragmentPreferences;
    }

    public static void injectFragmentProvider(SkuProductCardsFragment instance,
                                              ConfigurationStore fragmentProvider) {
        instance.applicationConfigurationLocalDataSource = fragmentProvider;
    }

    /**
     * The navigator argument is an EventLogger stored as applicationLogger.
     */
    public static void injectFragmentNavigator(SkuProductCardsFragment instance, EventLogger fragmentNavigator) {
        instance.applicationLogger = fragmentNavigator;
    }

    /**
     * The router argument is a BadgeListener stored as badgeManager.
     */
    public static void injectFragmentRouter(SkuProductCardsFragment instance, BadgeListener fragmentRouter) {
        instance.badgeManager = fragmentRouter;
    }

    /**
     * Stores the javax.inject.Provider wrapper, so CartApi is resolved later, not at injection.
     */
    public static void injectFragmentFactory(SkuProductCardsFragment instance,
                                             javax.inject.Provider<CartApi> fragmentFactory) {
        instance.cartDataSourceProvider = fragmentFactory;
    }

    public static void injectFragmentSession(SkuProductCardsFragment instance, AuthSession fragmentSession) {
        instance.session = fragmentSession;
    }

    public static void injectFragmentLoader(SkuProductCardsFragment instance, TicsRepository fragmentLoader) {
        instance.ticsRepository = fragmentLoader;
    }
}
