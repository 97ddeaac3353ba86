package gr.vallarel.ui.posts.favoritedlist;

import api.ItemApi;

import follow.FollowActionPresenterComponent;

import sdk.router.ActionDispatcherFactory;

/**
 * Static setters for the fragment's fields; each method name differs from the field it writes, so
 * match by parameter type.
 */
public final class FavoritedListFragmentMembersInjector
        implements gt.a_2<FavoritedListFragment> {

    public static void injectDispatcher(
            FavoritedListFragment instance, ActionDispatcherFactory dependency) {
        instance.agentFactory = dependency;
    }

    public static void injectRepository(FavoritedListFragment instance, ItemApi dependency) {
        instance.favoritePostsDataSource = dependency;
    }

    public static void injectNavigator(
            FavoritedListFragment instance, FollowActionPresenterComponent dependency) {
        instance.followActionPresenterComponent = dependency;
    }
}
