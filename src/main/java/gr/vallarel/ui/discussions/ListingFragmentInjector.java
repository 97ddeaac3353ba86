package gr.vallarel.ui.discussions;

/**
 * Cast target for generatedComponent() in HiltListingDataFragment.
 */
public interface ListingFragmentInjector {
  void inject(ListingDiscussionsFragment listingDiscussionsFragment);
}
