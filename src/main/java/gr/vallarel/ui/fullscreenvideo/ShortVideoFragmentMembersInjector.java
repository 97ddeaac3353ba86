/*
 * Static setters that assign ShortVideoFragment's injected dependencies, one field each. No setter
 * checks its arguments, so a null is stored as given and a repeated call overwrites the earlier
 * value.
 */
package gr.vallarel.ui.fullscreenvideo;

import gr.vallarel.ui.home.HomeAnalyticsLogger;
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository;

import app.injection.MembersInjector;
import app.ui.ActivityHandler;
import app.ui.EventLogger;

import api.ConfigurationStore;
import api.UserApi;
import api.UserStore;

import app.api.AuthSession;

import favorites.FavoritePostPresenterComponent;

import follow.FollowActionPresenterComponent;

import sdk.router.ActionDispatcherFactory;

/**
 * Each setter writes one field directly.
 */
public final class ShortVideoFragmentMembersInjector implements MembersInjector<ShortVideoFragment> {

    /**
     * agentFactory holds an ActionDispatcherFactory; the field is named differently from its type.
     */
    public static void injectAgentFactory(ShortVideoFragment instance, ActionDispatcherFactory agentFactory) {
        instance.agentFactory = agentFactory;
    }

    /**
     * The field keeps the name applicationConfigLocalDataSource, though its type is
     * ConfigurationStore.
     */
    public static void injectApplicationConfigLocalDataSource(ShortVideoFragment instance, ConfigurationStore applicationConfigLocalDataSource) {
        instance.applicationConfigLocalDataSource = applicationConfigLocalDataSource;
    }

    public static void injectApplicationLogger(ShortVideoFragment instance, EventLogger applicationLogger) {
        instance.applicationLogger = applicationLogger;
    }

    /**
     * The field is named for content sections, though its type is HomeAnalyticsLogger.
     */
    public static void injectContentSectionAnalyticsLogger(ShortVideoFragment instance, HomeAnalyticsLogger contentSectionAnalyticsLogger) {
        instance.contentSectionAnalyticsLogger = contentSectionAnalyticsLogger;
    }

    public static void injectFavoritesPostPresenterComponent(ShortVideoFragment instance, FavoritePostPresenterComponent favoritesPostPresenterComponent) {
        instance.favoritesPostPresenterComponent = favoritesPostPresenterComponent;
    }

    public static void injectFollowActionPresenterComponent(ShortVideoFragment instance, FollowActionPresenterComponent followActionPresenterComponent) {
        instance.followActionPresenterComponent = followActionPresenterComponent;
    }

    /**
     * The setter and parameter say interactionEvents, but the field written is
     * interactionEventsRepository.
     */
    public static void injectInteractionEvents(ShortVideoFragment instance, InteractionEventsRepository interactionEvents) {
        instance.interactionEventsRepository = interactionEvents;
    }

    /**
     * Takes an ActivityHandler despite the error-handler name, and the setter name keeps the
     * field's m prefix.
     */
    public static void injectMAppErrorHandler(ShortVideoFragment instance, ActivityHandler mAppErrorHandler) {
        // Sets mAppErrorHandler.
        instance.mAppErrorHandler = mAppErrorHandler;
    }

    /**
     * The session is replaced outright, so after two calls only the last AuthSession remains.
     */
    public static void injectSession(ShortVideoFragment instance, AuthSession session) {
        instance.session = session;
    }

    /**
     * userDataSource holds a UserApi, distinct from the UserStore that injectUserStoreDataSource
     * sets.
     */
    public static void injectUserDataSource(ShortVideoFragment instance, UserApi userDataSource) {
        instance.userDataSource = userDataSource;
    }

    public static void injectUserStoreDataSource(ShortVideoFragment instance, UserStore userStoreDataSource) {
        instance.userStoreDataSource = userStoreDataSource;
    }
}
