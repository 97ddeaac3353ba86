/*
 * Opens OptionsActivity with the terms from a GoToOptions key. They are stored under the
 * OptionsActivity.TERMS constant, so sender and receiver share one extra name.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.options.OptionsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToOptions
import vallarel.sdk.router.RouteKey

class OptionsRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToOptions> = GoToOptions::class

    override fun buildIntent(key: RouteKey): Intent {
        // The terms list is converted to an array to be stored under OptionsActivity.TERMS.
        return Intent(context, OptionsActivity::class.java)
            .putExtra(OptionsActivity.TERMS, (key as GoToOptions).terms.toTypedArray())
    }

    /**
     * Matches only the type that the inline cast in buildIntent accepts.
     */
    override fun canHandle(key: RouteKey): Boolean = key is GoToOptions
}
