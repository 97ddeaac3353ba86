/*
 * Static setters that write injected values straight into PresenterFragment fields, one field
 * each, with no null check. The fields must be visible from this package, and SkuApi is stored as
 * a Provider, not as an instance.
 */
package app.presenter.fragments;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;

import api.SkuApi;

public final class PresenterMembersInjector implements app.injection.MembersInjector<PresenterFragment> {
    public static void injectAnalyticsLogger(PresenterFragment instance, AnalyticsLogger injectedAnalyticsLogger) {
        instance.analyticsLogger = injectedAnalyticsLogger;
    }

    public static void injectActivityHandler(PresenterFragment instance, ActivityHandler injectedActivityHandler) {
        instance.activityHandler = injectedActivityHandler;
    }

    public static void injectSkuApiProvider(PresenterFragment instance, javax.inject.Provider<SkuApi> injectedSkuApiProvider) {
        instance.skuApiProvider = injectedSkuApiProvider;
    }
}
