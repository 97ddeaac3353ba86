/*
 * Parcelable singleton case of the listing header configuration, carrying no state.
 */
package gr.vallarel.ui.listing

import kotlinx.parcelize.Parcelize

@Parcelize
data object DynamicListingHeader : ListingHeaderConfiguration
