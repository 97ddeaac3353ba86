package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.payment.PaymentActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToPayment
import vallarel.sdk.router.RouteKey

/**
 * Opens the payment step (the cart's checkout) with the request that loads its sections, which
 * PaymentActivity reads as "key_request".
 */
class PaymentRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToPayment>
        get() = GoToPayment::class

    override fun buildIntent(key: RouteKey): Intent =
        Intent(context, PaymentActivity::class.java).putExtra("key_request", (key as GoToPayment).request)

    override fun canHandle(key: RouteKey): Boolean = key is GoToPayment
}
