package gr.vallarel.ui.posts.favoritedlist;

/**
 * Injector for FavoritedListActivity, reached through the component returned by generatedComponent.
 */
public interface FavoritedListActivityInjector {

    /** Injects the dependencies */
    void injectFavoritedListActivity(FavoritedListActivity activity);
}
