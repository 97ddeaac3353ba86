package gr.vallarel.ui.posts.favoritedlist;

/**
 * Injector for FavoritedListFragment, reached through the component returned by generatedComponent.
 */
public interface FavoritedListFragmentInjector {

    void injectFavoritedListFragment(FavoritedListFragment fragment);
}
