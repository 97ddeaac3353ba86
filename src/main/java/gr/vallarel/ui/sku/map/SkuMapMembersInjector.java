package gr.vallarel.ui.sku.map;

import api.SkuApi;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Static member injectors for SkuMapFragment; each setter only assigns one field and does no null
 * check.
 */
public final class SkuMapMembersInjector implements gt.a_2<SkuMapFragment> {
    public static void injectSkuMapAnalytics(SkuMapFragment instance, AnalyticsLogger skuMapAnalytics) {
    instance.pageTracker = skuMapAnalytics;
  }

    /**
     * The router argument is stored in the tracker field, so callers must pass an EventLogger.
     */
    public static void injectSkuMapRouter(SkuMapFragment instance, EventLogger skuMapRouter) {
    instance.tracker = skuMapRouter;
  }

    /**
     * Stores the javax.inject.Provider wrapper itself, not a resolved LocalBroadcastManager.
     */
    public static void injectSkuMapProvider(SkuMapFragment instance,
      javax.inject.Provider<LocalBroadcastManager> skuMapProvider) {
    instance.locationProvider = skuMapProvider;
  }

    /**
     * Stores the javax.inject.Provider wrapper into dataProvider without resolving it here.
     */
    public static void injectSkuMapFactory(SkuMapFragment instance,
      javax.inject.Provider<SkuApi> skuMapFactory) {
    instance.dataProvider = skuMapFactory;
  }
}
