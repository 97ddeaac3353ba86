/*
 * Static setters that write dependencies straight into FavoritedListFragment's package-visible
 * fields. Each setter is independent and does no validation, so callers decide the order.
 */
package gr.vallarel.ui.posts.favoritedlist;

import api.ItemApi;

import follow.FollowActionPresenterComponent;

import sdk.router.ActionDispatcherFactory;

/**
 * Static setters for the fragment's fields.
 */
public final class FavoritedListFragmentMembersInjector
        implements app.injection.MembersInjector<FavoritedListFragment> {

    public static void injectDispatcher(
            FavoritedListFragment instance, ActionDispatcherFactory dependency) {
        // Although the method is called injectDispatcher, it fills the agentFactory field; look
        // here to find where agentFactory is set.
        instance.agentFactory = dependency;
    }

    public static void injectFavoritePostsDataSource(FavoritedListFragment instance, ItemApi favoritePostsDataSource) {
        instance.favoritePostsDataSource = favoritePostsDataSource;
    }

    public static void injectFollowActionPresenterComponent(
            FavoritedListFragment instance, FollowActionPresenterComponent followActionPresenterComponent) {
        instance.followActionPresenterComponent = followActionPresenterComponent;
    }
}
