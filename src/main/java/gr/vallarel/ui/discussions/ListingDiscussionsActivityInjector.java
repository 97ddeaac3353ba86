package gr.vallarel.ui.discussions;

/**
 * Cast target for R3() in HiltListingDiscussionsActivity.
 */
public interface ListingDiscussionsActivityInjector {
  void inject(ListingDiscussionsActivity listingDiscussionsActivity);
}
