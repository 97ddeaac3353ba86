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
public final class SkuPricesMembersInjector implements gt.a_2<AbstractProductCardsBaseFragment> {
    /**
     * Stores the javax.inject.Provider wrapper into appSettings, not a resolved PriceFormatter.
     */
    public static void injectPricesProvider(AbstractProductCardsBaseFragment instance, javax.inject.Provider<PriceFormatter> skuPricesProvider) {
    instance.appSettings = skuPricesProvider;
  }

    public static void injectPricesRouter(AbstractProductCardsBaseFragment instance,
      ActionDispatcherFactory skupricesFragmentRouter) {
        instance.agentFactory = skupricesFragmentRouter;
  }

    public static void injectPricesTracker(AbstractProductCardsBaseFragment instance, CustomTabsHelper skuPricesTracker) {
    instance.customTabsWrapper = skuPricesTracker;
  }

    public static void injectPricesAnalytics(AbstractProductCardsBaseFragment instance,
      RemoteConfig skuPricesAnalytics) {
    instance.remoteConfig = skuPricesAnalytics;
  }

    public static void injectPricesTelemetry(AbstractProductCardsBaseFragment instance,
      ClickTracker skuPricesTelemetry) {
    instance.analytics = skuPricesTelemetry;
  }

    /**
     * Stores the javax.inject.Provider wrapper; callers resolve SkuApi when they need it.
     */
    public static void injectPricesFactory(AbstractProductCardsBaseFragment instance,
      javax.inject.Provider<SkuApi> skuPricesFactory) {
    instance.skuDataSourceProvider = skuPricesFactory;
  }

    /**
     * Assigns tooltipHelper with no null check.
     */
    public static void injectPricesHelper(AbstractProductCardsBaseFragment instance,
      TooltipPreferences skuPricesHelper) {
    instance.tooltipHelper = skuPricesHelper;
  }
}
