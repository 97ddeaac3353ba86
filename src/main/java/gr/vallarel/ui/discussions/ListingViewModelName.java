/*
 * Holds a fully qualified ViewModel name, equal to ListingViewModelKey.viewModelName.
 */
package gr.vallarel.ui.discussions;

public final class ListingViewModelName {
    public static String viewModelClassName = "gr.vallarel.ui.discussions.ListingDiscussionsViewModel";
}
