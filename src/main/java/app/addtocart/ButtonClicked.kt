/*
 * Side effect holding an Action as private routeKey, which is still part of data-class equality
 * and toString.
 */
package app.addtocart

import vallarel.sdk.action.Action

data class ButtonClicked(
        private val routeKey: Action,
    ) : AddToCartSideEffect
