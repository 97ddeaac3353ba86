package gr.vallarel.ui.discussions;

/**
 * Cast target for R3() in HiltMvpFragment when injecting the create fragment.
 */
public interface ComponentInjector {
  void inject(ListingDiscussionCreateFragment listingDiscussionCreateFragment);
}
