package gr.vallarel.ui.discussions;

/**
 * Cast target for generatedComponent() in HiltMvpGenericFragment.
 */
public interface ViewModelInjector {
  void inject(ListingDiscussionActionsSheet listingDiscussionActionsSheet);
}
