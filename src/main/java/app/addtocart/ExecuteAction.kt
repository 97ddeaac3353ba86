/*
 * Side effect carrying one Action, which as a data class it uses for equality and hashing.
 */
package app.addtocart

import vallarel.sdk.action.Action

data class ExecuteAction(
        val action: Action,
    ) : AddToCartSideEffect
