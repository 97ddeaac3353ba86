package app.fragments2;

import api.ConfigurationStore;
import api.SkuApi;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;

/**
 * Static setters for the fields of ViewFragment.
 */
public final class ViewFragmentInjector implements gt.a_2<ViewFragment> {

    public static void injectLogger(ViewFragment viewFragment, ConfigurationStore
            logger) {
        viewFragment.configurationStore = logger;
    }

    public static void injectDataSource(ViewFragment viewFragment, AnalyticsLogger
            dataSource) {
        viewFragment.analyticsLogger = dataSource;
    }

    public static void injectTracker(ViewFragment viewFragment, ActivityHandler tracker) {
        viewFragment.activityHandler = tracker;
    }

    /**
     * Stores a provider rather than an SkuApi instance, so the api is obtained when needed.
     */
    public static void injectFactory(ViewFragment viewFragment, javax.inject.Provider<SkuApi> factory) {
        viewFragment.skuApiProvider = factory;
    }

}
