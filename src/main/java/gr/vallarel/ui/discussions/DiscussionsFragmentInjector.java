package gr.vallarel.ui.discussions;

/**
 * Implemented by the component that generatedComponent() returns in HiltMvpDataFragment, which casts to this type
 * to inject the detail fragment.
 */
public interface DiscussionsFragmentInjector {
  void injectFragment(ListingDiscussionsDetailFragment listingDiscussionsDetailFragment);
}
