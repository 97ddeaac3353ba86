package gr.vallarel.ui.discussions;

/**
 * Cast target for R3() in HiltMvpGenericFragment.
 */
public interface ViewModelInjector {
  void inject(ListingDiscussionActionsSheet listingDiscussionActionsSheet);
}
