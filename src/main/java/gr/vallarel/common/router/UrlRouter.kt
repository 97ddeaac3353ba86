package gr.vallarel.common.router

import android.content.Intent
import android.net.Uri
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.router.RouteKey

/**
 * Opens a link that no screen of the app handles in the browser; needs no Context.
 */
class UrlRouter : RouteSpec() {

    override val routeKeyType: KClass<GoToUrl>
        get() = GoToUrl::class

    override fun buildIntent(key: RouteKey): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse((key as GoToUrl).url))

    override fun canHandle(key: RouteKey): Boolean = key is GoToUrl
}
