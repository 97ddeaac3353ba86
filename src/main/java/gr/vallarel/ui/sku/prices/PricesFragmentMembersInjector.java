/*
 * Static setters that each write one dependency into a field of a SkuProductCardsFragment. None
 * checks its argument or resolves anything, so call order does not matter, and null is stored as
 * given.
 */
package gr.vallarel.ui.sku.prices;

import api.CartApi;
import api.ConfigurationStore;
import badge.BadgeListener;
import app.ui.EventLogger;
import gr.vallarel.utils.Utils;
import app.api.AuthSession;
import app.analytics.TicsRepository;

/**
 * Each setter overwrites its field, so calling one twice keeps only the later value.
 */
public final class PricesFragmentMembersInjector implements app.injection.MembersInjector<SkuProductCardsFragment> {
    public static void injectUtils(SkuProductCardsFragment instance,
                                                 Utils utils) {
        instance.utils = utils;
    }

    public static void injectApplicationConfigurationLocalDataSource(SkuProductCardsFragment instance,
                                              ConfigurationStore applicationConfigurationLocalDataSource) {
        instance.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
    }

    public static void injectApplicationLogger(SkuProductCardsFragment instance, EventLogger applicationLogger) {
        instance.applicationLogger = applicationLogger;
    }

    public static void injectBadgeManager(SkuProductCardsFragment instance, BadgeListener badgeManager) {
        // The BadgeListener is held in the field named badgeManager.
        instance.badgeManager = badgeManager;
    }

    /**
     * Stores the javax.inject.Provider wrapper, so CartApi is resolved later, not at injection.
     */
    public static void injectCartDataSourceProvider(SkuProductCardsFragment instance,
                                             javax.inject.Provider<CartApi> cartDataSourceProvider) {
        instance.cartDataSourceProvider = cartDataSourceProvider;
    }

    public static void injectSession(SkuProductCardsFragment instance, AuthSession session) {
        // AuthSession is stored as a ready instance, unlike cartDataSourceProvider, which holds a
        // provider.
        instance.session = session;
    }

    public static void injectTicsRepository(SkuProductCardsFragment instance, TicsRepository ticsRepository) {
        instance.ticsRepository = ticsRepository;
    }
}
