/*
 * Static setters that write each dependency straight into a SkuSizesAddToCartFragment field: an
 * action dispatcher factory, an analytics logger, a configuration store and a provider of SkuApi.
 * Each method sets one field, so call order does not matter, and a null argument leaves that field
 * null.
 */
package sku.sizes.addtocart2;

import app.ui.AnalyticsLogger;

import app.injection.MembersInjector;

import api.ConfigurationStore;
import api.SkuApi;

import sdk.router.ActionDispatcherFactory;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<SkuSizesAddToCartFragment> {
    public static void injectAgentFactory(SkuSizesAddToCartFragment skuSizesAddToCartFragment, ActionDispatcherFactory actionDispatcherFactory) {
        skuSizesAddToCartFragment.agentFactory = actionDispatcherFactory;
    }

    public static void injectAnalyticsLogger(SkuSizesAddToCartFragment skuSizesAddToCartFragment, AnalyticsLogger analyticsLogger) {
        skuSizesAddToCartFragment.analyticsLogger = analyticsLogger;
    }

    public static void injectConfigurationStore(SkuSizesAddToCartFragment skuSizesAddToCartFragment, ConfigurationStore configurationStore) {
        skuSizesAddToCartFragment.configurationStore = configurationStore;
    }

    /**
     * A Provider is stored rather than a SkuApi, so the fragment gets API instances from it on
     * demand.
     */
    public static void injectSkuDataSourceProvider(SkuSizesAddToCartFragment skuSizesAddToCartFragment, Provider<SkuApi> provider) {
        skuSizesAddToCartFragment.skuDataSourceProvider = provider;
    }
}
