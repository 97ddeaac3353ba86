package gr.vallarel.addtocart.mvi

import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action

/**
 * Indicates that the Add to Cart Button must become
 * a link to [routeKey]
 *
 * @property routeKey the action the button links to
 */
@Parcelize
@Stable
data class InformOnClick(val routeKey: Action) : AddToCartButtonMode()
