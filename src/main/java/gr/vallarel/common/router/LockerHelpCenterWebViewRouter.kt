/*
 * Builds an intent for LockerHelpWebviewActivity that carries the key's url under the "url" extra.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.widgets.locker.bottomsheet.LockerHelpWebviewActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToLockerHelpCenterWebView
import vallarel.sdk.router.RouteKey

/**
 * Opens the locker help center page in the locker web view.
 */
class LockerHelpCenterWebViewRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToLockerHelpCenterWebView>
        get() = GoToLockerHelpCenterWebView::class

    /**
     * The cast assumes canHandle already accepted the key. The url is put into the extra exactly
     * as the key holds it, with no checking or rewriting.
     */
    override fun buildIntent(key: RouteKey): Intent =
        Intent(context, LockerHelpWebviewActivity::class.java)
            .putExtra("url", (key as GoToLockerHelpCenterWebView).url)

    override fun canHandle(key: RouteKey): Boolean = key is GoToLockerHelpCenterWebView
}
