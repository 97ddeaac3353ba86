/*
 * Static setters that store dependencies directly in PrivacyFragment's package-visible fields,
 * without checks and in any order.
 */
package gr.vallarel.ui.privacy;

import app.ui.AnalyticsLogger;

import app.privacy.presenter.PrivacyPresenter;

import sdk.router.ActionDispatcherFactory;

public final class PrivacyFragmentMembersInjector implements app.injection.MembersInjector<PrivacyFragment> {

    public static void injectDispatcher(PrivacyFragment instance, ActionDispatcherFactory dependency) {
        // The setter is named injectDispatcher, but the field it writes is agentFactory.
        instance.agentFactory = dependency;
    }

    public static void injectAnalyticsLogger(PrivacyFragment instance, AnalyticsLogger analyticsLogger) {
        instance.analyticsLogger = analyticsLogger;
    }

    public static void injectPresenterFactory(
            PrivacyFragment instance, PrivacyPresenter.PresenterFactory presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }
}
