/*
 * Wraps a DeferredAction key's request in an Intent for DeferredActionActivity, which is not
 * imported and so resolves from this same package.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.DeferredAction
import vallarel.sdk.router.RouteKey

class DeferredActionRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<DeferredAction>
        get() = DeferredAction::class

    override fun buildIntent(key: RouteKey): Intent {
        return Intent(context, DeferredActionActivity::class.java).apply {
            // The cast throws ClassCastException for other key types; only the request field of
            // the key is passed on.
            putExtra("request", (key as DeferredAction).request)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is DeferredAction
}
