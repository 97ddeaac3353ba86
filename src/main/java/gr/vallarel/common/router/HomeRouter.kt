/*
 * Opens HomeActivity from a GoToHome key and forwards, as extras, its params and whether this is a
 * cold opening.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.home.HomeActivity
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToHome
import vallarel.sdk.router.RouteKey

class HomeRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType = GoToHome::class

    override fun buildIntent(key: RouteKey): Intent {
        val home = key as GoToHome
        return Intent(context, HomeActivity::class.java).apply {
            putExtra("url_params", home.params)
            // The key's isColdOpening is stored under the differently named "is_cold_start".
            putExtra("is_cold_start", home.isColdOpening)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToHome
}
