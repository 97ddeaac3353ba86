package gr.vallarel.ui.sku.prices;

import api.SkuApi;
import browser.CustomTabsWrapper;
import app.ui.RemoteConfig;
import gr.vallarel.utils.PriceFormatter;
import gr.vallarel.utils.TooltipPreferences;
import gr.vallarel.utils.analytics.ClickTracker;
import sdk.router.ActionDispatcherFactory;

/**
 * Static member injectors for AbstractSkuPricesFragment, one field per method.
 */
public final class SkuPricesMembersInjector implements gt.a_2<AbstractSkuPricesFragment> {
    /**
     * Stores the javax.inject.Provider wrapper into appSettings, not a resolved PriceFormatter.
     */
    public static void injectPricesProvider(AbstractSkuPricesFragment instance, javax.inject.Provider<PriceFormatter> skuPricesProvider) {
    instance.appSettings = skuPricesProvider;
  }

    public static void injectPricesRouter(AbstractSkuPricesFragment instance,
      ActionDispatcherFactory skupricesFragmentRouter) {
        instance.agentFactory = skupricesFragmentRouter;
  }

    public static void injectPricesTracker(AbstractSkuPricesFragment instance, CustomTabsWrapper skuPricesTracker) {
    instance.customTabsWrapper = skuPricesTracker;
  }

    public static void injectPricesAnalytics(AbstractSkuPricesFragment instance,
      RemoteConfig skuPricesAnalytics) {
    instance.remoteConfig = skuPricesAnalytics;
  }

    public static void injectPricesTelemetry(AbstractSkuPricesFragment instance,
      ClickTracker skuPricesTelemetry) {
    instance.analytics = skuPricesTelemetry;
  }

    /**
     * Stores the javax.inject.Provider wrapper; callers resolve SkuApi when they need it.
     */
    public static void injectPricesFactory(AbstractSkuPricesFragment instance,
      javax.inject.Provider<SkuApi> skuPricesFactory) {
    instance.skuDataSourceProvider = skuPricesFactory;
  }

    /**
     * Assigns tooltipHelper with no null check.
     */
    public static void injectPricesHelper(AbstractSkuPricesFragment instance,
      TooltipPreferences skuPricesHelper) {
    instance.tooltipHelper = skuPricesHelper;
  }
}
