/*
 * Sealed set of listing header configurations, each also a RootObject.
 */
package gr.vallarel.ui.listing

import vallarel.sdk.domain.entities.RootObject

sealed interface ListingHeaderConfiguration: RootObject
