/*
 * Holds nine static setters, each of which stores one dependency into the matching TopBarComponent
 * field without a null check. A null argument therefore leaves that field null. The class keeps no
 * state of its own, the setters can run in any order, and a setter called twice keeps only the
 * last value.
 */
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
 * those fields must stay visible to this package and non-final.
 */
public final class TopBarMembersInjector implements app.injection.MembersInjector<TopBarComponent> {
    public static void injectAgentFactory(TopBarComponent instance, ActionDispatcherFactory agentFactory) {
        instance.agentFactory = agentFactory;
    }

    public static void injectApplicationLogger(TopBarComponent instance, EventLogger applicationLogger) {
        instance.applicationLogger = applicationLogger;
    }

    public static void injectBadgeManager(TopBarComponent instance, BadgeListener badgeManager) {
        instance.badgeManager = badgeManager;
    }

    public static void injectSearchRouter(TopBarComponent instance, SearchRouter searchRouter) {
        instance.searchRouter = searchRouter;
    }

    /**
     * The logger field takes a TopBarAnalytics, the type TopBarViewModelProvider supplies. It is
     * not an EventLogger like applicationLogger, so the two fields must not be swapped.
     */
    public static void injectLogger(TopBarComponent instance, TopBarAnalytics logger) {
        instance.logger = logger;
    }

    public static void injectRemoteConfig(TopBarComponent instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectSession(TopBarComponent instance, AuthSession session) {
        instance.session = session;
    }

    public static void injectTopBarState(TopBarComponent instance, SearchQueryState topBarState) {
        instance.topBarState = topBarState;
    }

    public static void injectUserState(TopBarComponent instance, UserStore userState) {
        instance.userState = userState;
    }
}
