package gr.vallarel.common.router

import android.content.Intent
import android.net.Uri
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.router.RouteKey

/**
 * Opens a link that no screen of the app handles in the browser; needs no Context. The intent's selector chooses the
 * browser, so the app's own link filter does not take the link back.
 */
class UrlRouter : RouteSpec() {

    override val routeKeyType: KClass<GoToUrl>
        get() = GoToUrl::class

    override fun buildIntent(key: RouteKey): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse((key as GoToUrl).url)).apply {
            // a web address without a host, which only a browser takes
            selector = Intent(Intent.ACTION_VIEW, Uri.parse("https:")).addCategory(Intent.CATEGORY_BROWSABLE)
        }

    override fun canHandle(key: RouteKey): Boolean = key is GoToUrl
}
