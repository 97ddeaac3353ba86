package gr.vallarel.ui.discussions;

/**
 * Cast target for R3() in HiltListingDataFragment.
 */
public interface ListingFragmentInjector {
  void inject(ListingDiscussionsFragment listingDiscussionsFragment);
}
