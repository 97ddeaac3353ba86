/*
 * Builds an explicit intent for HelpDeskActivity from a GoToHelpDesk key. It passes the key's
 * orderId under "order_code", the same extra name HelpCenterRouter uses for order help.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.helpdesk.HelpDeskActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToHelpDesk
import vallarel.sdk.router.RouteKey

class HelpDeskRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToHelpDesk> = GoToHelpDesk::class

    override fun buildIntent(key: RouteKey): Intent {
        // A key of any other type throws ClassCastException here, so the key must be one that
        // canHandle accepts.
        val desk = key as GoToHelpDesk
        return Intent(context, HelpDeskActivity::class.java)
            .putExtra("order_code", desk.orderId)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToHelpDesk
}
