/*
 * Sealed base for cart shipping cost variants. Both optional values stay null unless a subclass
 * overrides them.
 */
package vallarel.sdk.domain.entities.cart

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBex

sealed class CartShippingCost : RootObject {

    open val progressiveText: ProgressiveText? = null
    open val garneBex: GarneBex? = null

}
