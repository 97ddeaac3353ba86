/*
 * Opens CartThankYouActivity for a GoToThankYou key, passing its order code as a NonBlankString
 * under the "order_code" extra.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.cart.CartThankYouActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToThankYou
import vallarel.sdk.router.RouteKey

class ThankYouRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToThankYou>
        get() = GoToThankYou::class

    override fun buildIntent(key: RouteKey): Intent {
        return Intent(context, CartThankYouActivity::class.java).apply {
            // The code is wrapped with NonBlankString.of before it is stored, so how a blank or
            // empty order code is handled depends on that factory rather than on this router.
            putExtra("order_code", NonBlankString.of((key as GoToThankYou).orderCode))
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToThankYou
}
