/*
 * Static setters that write a ViewFragment's configuration store, analytics logger, activity
 * handler and SkuApi provider fields directly. Each field must therefore be visible from this
 * package.
 */
package app.fragments2;

import api.ConfigurationStore;
import api.SkuApi;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;

public final class ViewFragmentInjector implements app.injection.MembersInjector<ViewFragment> {

    public static void injectConfigurationStore(ViewFragment viewFragment, ConfigurationStore
            configurationStore) {
        viewFragment.configurationStore = configurationStore;
    }

    public static void injectAnalyticsLogger(ViewFragment viewFragment, AnalyticsLogger
            analyticsLogger) {
        viewFragment.analyticsLogger = analyticsLogger;
    }

    public static void injectActivityHandler(ViewFragment viewFragment, ActivityHandler activityHandler) {
        viewFragment.activityHandler = activityHandler;
    }

    /**
     * Stores the Provider itself rather than a SkuApi, so the fragment obtains an instance only
     * when it calls get.
     */
    public static void injectSkuApiProvider(ViewFragment viewFragment, javax.inject.Provider<SkuApi> skuApiProvider) {
        viewFragment.skuApiProvider = skuApiProvider;
    }

}
