package gr.vallarel.ui.privacy;

import app.ui.AnalyticsLogger;

import app.privacy.presenter.PrivacyPresenter;

import sdk.router.ActionDispatcherFactory;

/**
 * Static setters; note injectRepository writes analyticsLogger and injectNavigator writes
 * presenterFactory.
 */
public final class PrivacyFragmentMembersInjector implements gt.a_2<PrivacyFragment> {

    public static void injectDispatcher(PrivacyFragment instance, ActionDispatcherFactory dependency) {
        instance.agentFactory = dependency;
    }

    public static void injectRepository(PrivacyFragment instance, AnalyticsLogger dependency) {
        instance.analyticsLogger = dependency;
    }

    public static void injectNavigator(
            PrivacyFragment instance, PrivacyPresenter.PresenterFactory dependency) {
        instance.presenterFactory = dependency;
    }
}
