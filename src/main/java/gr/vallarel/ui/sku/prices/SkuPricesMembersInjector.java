/*
 * Static setters that fill the injected fields of AbstractProductCardsBaseFragment. appSettings
 * and skuDataSourceProvider receive javax.inject.Provider wrappers; the other five receive ready
 * instances.
 */
package gr.vallarel.ui.sku.prices;

import api.SkuApi;
import customtabs.CustomTabsHelper;
import app.ui.RemoteConfig;
import gr.vallarel.utils.PriceFormatter;
import gr.vallarel.utils.TooltipPreferences;
import gr.vallarel.utils.analytics.ClickTracker;
import sdk.router.ActionDispatcherFactory;

/**
 * Static member injectors for AbstractProductCardsBaseFragment, one field per method.
 */
public final class SkuPricesMembersInjector implements app.injection.MembersInjector<AbstractProductCardsBaseFragment> {
    /**
     * Stores the javax.inject.Provider wrapper into appSettings, not a resolved PriceFormatter.
     */
    public static void injectAppSettings(AbstractProductCardsBaseFragment instance, javax.inject.Provider<PriceFormatter> appSettings) {
    instance.appSettings = appSettings;
  }

    public static void injectAgentFactory(AbstractProductCardsBaseFragment instance,
      ActionDispatcherFactory agentFactory) {
        // Each setter writes straight through to its field. A later call replaces an earlier
        // value, and null is stored unchanged.
        instance.agentFactory = agentFactory;
  }

    public static void injectCustomTabsWrapper(AbstractProductCardsBaseFragment instance, CustomTabsHelper customTabsWrapper) {
    instance.customTabsWrapper = customTabsWrapper;
  }

    public static void injectRemoteConfig(AbstractProductCardsBaseFragment instance,
      RemoteConfig remoteConfig) {
    // RemoteConfig is stored as given; nothing is read from it here.
    instance.remoteConfig = remoteConfig;
  }

    public static void injectAnalytics(AbstractProductCardsBaseFragment instance,
      ClickTracker analytics) {
    // The ClickTracker is held in the field named analytics.
    instance.analytics = analytics;
  }

    /**
     * Stores the javax.inject.Provider wrapper; callers resolve SkuApi when they need it.
     */
    public static void injectSkuDataSourceProvider(AbstractProductCardsBaseFragment instance,
      javax.inject.Provider<SkuApi> skuDataSourceProvider) {
    // Only the provider is stored, so get() runs whenever the fragment asks. Whether each call
    // returns the same SkuApi depends on how the binding is scoped.
    instance.skuDataSourceProvider = skuDataSourceProvider;
  }

    public static void injectTooltipHelper(AbstractProductCardsBaseFragment instance,
      TooltipPreferences tooltipHelper) {
    // The TooltipPreferences is held in the field named tooltipHelper.
    instance.tooltipHelper = tooltipHelper;
  }
}
