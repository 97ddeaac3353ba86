/*
 * Marker type for cart overview payloads, adding nothing beyond RootObject.
 */
package vallarel.sdk.domain.entities.cart

import vallarel.sdk.domain.entities.RootObject

interface CartOverview : RootObject
