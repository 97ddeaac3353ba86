/*
 * Forwards each listing header action to the receiver fragment's onListingHeaderAction; the
 * receiver field is mutable.
 */
package gr.vallarel.ui.listing.sections

import gr.vallarel.ui.home.adapters.ListingHeaderAction

private class ListingHeaderActionReference(var receiver: ListingSectionsFragment) : (ListingHeaderAction) -> Unit {
    override fun invoke(p0: ListingHeaderAction) {
        receiver.onListingHeaderAction(p0)
    }
}
