/*
 * Static helpers that each write one dependency straight into a field of a
 * UserPublicProfileFragment, so those fields must be visible from this package. The methods share
 * no state and can run in any order. Each does a plain assignment with no null check, so a null
 * argument leaves the field null and a repeated call keeps only the last value.
 */
package app.fragments;

import gr.vallarel.utils.PreferenceStore;

import app.ui.EventLogger;

import api.UserStore;
import api.ShortVideoApi;
import api.UserGateway;

import app.api.AuthSession;

import sdk.router.ActionDispatcherFactory;

import follow.FollowActionPresenterComponent;

import gr.vallarel.ui.videoupload.SessionPresenter;

import gr.vallarel.ui.home.HomeAnalyticsLogger;

// Field setters used by the generated component to inject UserPublicProfileFragment.
public final class FragmentMembersInjector implements app.injection.MembersInjector<UserPublicProfileFragment> {

    /**
     * The ActionDispatcherFactory is stored in the field named agentFactory.
     */
    public static void injectAgentFactory(UserPublicProfileFragment instance, ActionDispatcherFactory agentFactory) {
        instance.agentFactory = agentFactory;
    }

    public static void injectApplicationLogger(UserPublicProfileFragment instance, EventLogger applicationLogger) {
        instance.applicationLogger = applicationLogger;
    }

    public static void injectSessionPresenter(UserPublicProfileFragment instance, SessionPresenter sessionPresenter) {
        instance.sessionPresenter = sessionPresenter;
    }

    public static void injectHomeAnalyticsLogger(UserPublicProfileFragment instance, HomeAnalyticsLogger homeAnalyticsLogger) {
        instance.homeAnalyticsLogger = homeAnalyticsLogger;
    }

    public static void injectFollowActionPresenterComponent(UserPublicProfileFragment instance, FollowActionPresenterComponent followActionPresenterComponent) {
        instance.followActionPresenterComponent = followActionPresenterComponent;
    }

    /**
     * The UserGateway argument is stored in the field named userPublicProfileDataSource, so a
     * caller must pass a gateway, not a data source type.
     */
    public static void injectUserPublicProfileDataSource(UserPublicProfileFragment instance, UserGateway userPublicProfileDataSource) {
        instance.userPublicProfileDataSource = userPublicProfileDataSource;
    }

    public static void injectPreferenceStore(UserPublicProfileFragment instance, PreferenceStore preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    /**
     * Replaces any session set earlier; the fragment reads whatever value was written last.
     */
    public static void injectSession(UserPublicProfileFragment instance, AuthSession session) {
        instance.session = session;
    }

    public static void injectShortVideoDataSource(UserPublicProfileFragment instance, ShortVideoApi shortVideoDataSource) {
        instance.shortVideoDataSource = shortVideoDataSource;
    }

    /**
     * The UserStore argument is stored in the field named userStoreDataSource.
     */
    public static void injectUserStoreDataSource(UserPublicProfileFragment instance, UserStore userStoreDataSource) {
        instance.userStoreDataSource = userStoreDataSource;
    }
}
