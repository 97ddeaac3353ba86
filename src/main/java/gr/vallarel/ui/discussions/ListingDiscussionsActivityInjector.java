package gr.vallarel.ui.discussions;

/**
 * Cast target for generatedComponent() in HiltListingDiscussionsActivity.
 */
public interface ListingDiscussionsActivityInjector {
  void inject(ListingDiscussionsActivity listingDiscussionsActivity);
}
