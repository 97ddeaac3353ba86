/*
 * Hands intent construction for a GoToLocationSelect key to
 * BlpSettingsActivity.createLocationIntent, passing along the key's personalization value.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.sku.blp.BlpSettingsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToLocationSelect
import vallarel.sdk.router.RouteKey

class LocationSelectRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToLocationSelect> = GoToLocationSelect::class

    override fun buildIntent(key: RouteKey): Intent {
        val select = key as GoToLocationSelect
        // The extra names and flags are decided inside that factory, not in this router.
        return BlpSettingsActivity.createLocationIntent(context, select.personalization)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToLocationSelect
}
