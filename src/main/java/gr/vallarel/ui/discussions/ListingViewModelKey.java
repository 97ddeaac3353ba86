/*
 * Holds a fully qualified ViewModel name, equal to ListingViewModelName.viewModelClassName.
 */
package gr.vallarel.ui.discussions;

public final class ListingViewModelKey {
    public static String viewModelName = "gr.vallarel.ui.discussions.ListingDiscussionsViewModel";
}
