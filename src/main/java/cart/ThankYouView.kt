/*
 * Thank-you screen contract: takes cart state, reports its theme and opens actions.
 */
package cart

import app.cart.ui.CartState
import app.screen.base.DataView
import vallarel.sdk.action.Action

interface ThankYouView : DataView<CartState> {

    fun isDarkTheme(): Boolean

    fun openAction(action: Action)

}
