/*
 * Turns a GoToHelpCenter key into one of two intents, chosen by its type. Order help opens the
 * in-app help desk screen, and every other type opens an implicit view of a fixed web address.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import gr.vallarel.ui.helpdesk.HelpDeskActivity
import helpcenter.HelpCenterType
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToHelpCenter
import vallarel.sdk.router.RouteKey

class HelpCenterRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType = GoToHelpCenter::class

    override fun buildIntent(key: RouteKey): Intent {
        val center = key as GoToHelpCenter
        // The ORDER branch uses the "order_code" extra name that HelpDeskRouter also uses, so
        // HelpDeskActivity gets the same extra from both routes.
        return if (center.type == HelpCenterType.ORDER) {
            Intent(context, HelpDeskActivity::class.java)
                .putExtra("order_code", center.orderCode)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://help.marketplace.example")).apply {
                putExtra("navigate_to_helpcenter", true)
                // The whole key is attached, so GoToHelpCenter must be a type that an intent extra
                // can hold.
                putExtra("navigate_to_helpcenter_config", center)
            }
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToHelpCenter
}
