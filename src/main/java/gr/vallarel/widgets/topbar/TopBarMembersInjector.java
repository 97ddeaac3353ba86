package gr.vallarel.widgets.topbar;

import sdk.router.ActionDispatcherFactory;

import app.ui.EventLogger;
import app.ui.RemoteConfig;

import api.UserStore;

import app.api.AuthSession;

import badge.BadgeListener;

import search.SearchRouter;

/**
 * Static setters, one per injectable field of TopBarComponent. Each writes the field directly, so
 * those fields must stay visible to this package and non-final. Parameter names do not always
 * match the type they hold, for example eventTracker holds an ActionDispatcherFactory. The field
 * name is what counts when adding or renaming one.
 */
public final class TopBarMembersInjector implements app.injection.MembersInjector<TopBarComponent> {
    public static void injectEventTracker(TopBarComponent instance, ActionDispatcherFactory eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void injectNavigator(TopBarComponent instance, EventLogger navigator) {
        instance.navigator = navigator;
    }

    public static void injectLoader(TopBarComponent instance, BadgeListener loader) {
        instance.loader = loader;
    }

    public static void injectSearchRouter(TopBarComponent instance, SearchRouter searchRouter) {
        instance.searchRouter = searchRouter;
    }

    public static void injectViewModelFactory(TopBarComponent instance, TopBarAnalytics viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPreferences(TopBarComponent instance, RemoteConfig preferences) {
        instance.preferences = preferences;
    }

    public static void injectDispatcher(TopBarComponent instance, AuthSession dispatcher) {
        instance.dispatcher = dispatcher;
    }

    public static void injectCartState(TopBarComponent instance, SearchQueryState cartState) {
        instance.cartState = cartState;
    }

    public static void injectUserState(TopBarComponent instance, UserStore userState) {
        instance.userState = userState;
    }
}
