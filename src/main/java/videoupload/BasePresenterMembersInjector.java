/*
 * Static setters that assign injected dependencies directly to UserVideoUploadStateFragment
 * fields: an ActionDispatcherFactory, a Provider of UserStore and a UserVideoUploadTusPresenter2.
 * Each writes one field with no null check, so the fields must be visible from this package, and
 * UserStore arrives as a Provider rather than an instance.
 */
package videoupload;

import app.inject.UserVideoUploadTusPresenter2;

import api.UserStore;

import sdk.router.ActionDispatcherFactory;

public final class BasePresenterMembersInjector
        implements app.injection.MembersInjector<UserVideoUploadStateFragment> {
    public static void injectAgentFactory(UserVideoUploadStateFragment instance, ActionDispatcherFactory injectedAgentFactory) {
        instance.agentFactory = injectedAgentFactory;
    }

    public static void injectUserStoreDataSourceProvider(UserVideoUploadStateFragment instance, javax.inject.Provider<UserStore> injectedUserStoreDataSourceProvider) {
        instance.userStoreDataSourceProvider = injectedUserStoreDataSourceProvider;
    }

    public static void injectPresenterComponent(UserVideoUploadStateFragment instance, UserVideoUploadTusPresenter2 injectedPresenterComponent) {
        instance.userVideoUploadPresenterComponent = injectedPresenterComponent;
    }
}
