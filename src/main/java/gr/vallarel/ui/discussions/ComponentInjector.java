package gr.vallarel.ui.discussions;

/**
 * Cast target for generatedComponent() in HiltMvpFragment when injecting the create fragment.
 */
public interface ComponentInjector {
  void inject(ListingDiscussionCreateFragment listingDiscussionCreateFragment);
}
