/*
 * Opens SocialConnectionsActivity and hands over the whole GoToSocialConnections key as the
 * "social.connections.payload" extra instead of unpacking its fields.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.norvovex.SocialConnectionsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToSocialConnections
import vallarel.sdk.router.RouteKey

class SocialConnectionsRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToSocialConnections>
        get() = GoToSocialConnections::class

    override fun buildIntent(key: RouteKey): Intent {
        // The cast throws ClassCastException for any other key type, so canHandle should be true
        // before buildIntent is called; everything the key carries travels in the one extra.
        val goToSocialConnectionsRouteKey = key as GoToSocialConnections
        return Intent(context, SocialConnectionsActivity::class.java)
            .putExtra("social.connections.payload", goToSocialConnectionsRouteKey)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToSocialConnections
}
