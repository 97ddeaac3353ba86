/*
 * Static setters that put each dependency straight into one field of a SkuMapFragment. Nothing
 * here checks its argument or calls a provider, so whatever is passed, null included, is stored as
 * given.
 */
package gr.vallarel.ui.sku.map;

import api.SkuApi;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class SkuMapMembersInjector implements app.injection.MembersInjector<SkuMapFragment> {
    /**
     * Each setter overwrites its field, so a second call keeps only the last value. The direct
     * field writes need the fragment's fields to be non-private and reachable from this package.
     */
    public static void injectPageTracker(SkuMapFragment instance, AnalyticsLogger pageTracker) {
    instance.pageTracker = pageTracker;
  }

    public static void injectTracker(SkuMapFragment instance, EventLogger tracker) {
    instance.tracker = tracker;
  }

    /**
     * Stores the javax.inject.Provider wrapper itself, not a resolved LocalBroadcastManager.
     */
    public static void injectLocationProvider(SkuMapFragment instance,
      javax.inject.Provider<LocalBroadcastManager> locationProvider) {
    instance.locationProvider = locationProvider;
  }

    /**
     * Stores the javax.inject.Provider wrapper into dataProvider without resolving it here.
     */
    public static void injectDataProvider(SkuMapFragment instance,
      javax.inject.Provider<SkuApi> dataProvider) {
    instance.dataProvider = dataProvider;
  }
}
