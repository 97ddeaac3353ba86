/*
 * Opens ZenvaTixActivity with no extras for any GoToZenvaTix key; the class is internal, so only
 * code in this module can construct it.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.zenvatix.ZenvaTixActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToZenvaTix
import vallarel.sdk.router.RouteKey

internal class ZenvaTixRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToZenvaTix>
        get() = GoToZenvaTix::class

    /**
     * The key is never read, so every GoToZenvaTix produces the same intent.
     */
    override fun buildIntent(key: RouteKey): Intent {
        // The Context only supplies the package for this explicit Intent's component.
        return Intent(context, ZenvaTixActivity::class.java)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToZenvaTix

}
