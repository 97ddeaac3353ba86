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
 * Each setter writes one field directly; parameter names do not match the fields they set.
 */
public final class ShortVideoFragmentMembersInjector implements MembersInjector<ShortVideoFragment> {

    public static void injectAnalyticsTracker(ShortVideoFragment instance, ActionDispatcherFactory analyticsTracker) {
        // Sets agentFactory despite the parameter name.
        instance.agentFactory = analyticsTracker;
    }

    public static void injectDispatcher(ShortVideoFragment instance, ConfigurationStore dispatcher) {
        // Sets applicationConfigLocalDataSource.
        instance.applicationConfigLocalDataSource = dispatcher;
    }

    public static void injectImageLoader(ShortVideoFragment instance, EventLogger imageLoader) {
        // Sets applicationLogger.
        instance.applicationLogger = imageLoader;
    }

    public static void injectHomeNavigator(ShortVideoFragment instance, HomeAnalyticsLogger homeNavigator) {
        // Sets contentSectionAnalyticsLogger.
        instance.contentSectionAnalyticsLogger = homeNavigator;
    }

    public static void injectVideoPlayer(ShortVideoFragment instance, FavoritePostPresenterComponent videoPlayer) {
        // Sets favoritesPostPresenterComponent.
        instance.favoritesPostPresenterComponent = videoPlayer;
    }

    public static void injectSettings(ShortVideoFragment instance, FollowActionPresenterComponent settings) {
        // Sets followActionPresenterComponent.
        instance.followActionPresenterComponent = settings;
    }

    public static void injectInteractionEvents(ShortVideoFragment instance, InteractionEventsRepository interactionEvents) {
        instance.interactionEventsRepository = interactionEvents;
    }

    public static void injectEventSink(ShortVideoFragment instance, ActivityHandler eventSink) {
        // Sets mAppErrorHandler.
        instance.mAppErrorHandler = eventSink;
    }

    public static void injectSessionStore(ShortVideoFragment instance, AuthSession sessionStore) {
        // Sets session.
        instance.session = sessionStore;
    }

    public static void injectCategoryStore(ShortVideoFragment instance, UserApi categoryStore) {
        // Sets userDataSource.
        instance.userDataSource = categoryStore;
    }

    public static void injectTagStore(ShortVideoFragment instance, UserStore tagStore) {
        // Sets userStoreDataSource.
        instance.userStoreDataSource = tagStore;
    }
}
