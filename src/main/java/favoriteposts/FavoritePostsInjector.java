package favoriteposts;

/**
 * Injects the favourites' liked-posts tab (an @Inject-field fragment on {@link BaseListFragment}), as Hilt's
 * generated base would through the fragment component.
 */
public interface FavoritePostsInjector {
  void inject(FavoritePostsFragment fragment);
}
