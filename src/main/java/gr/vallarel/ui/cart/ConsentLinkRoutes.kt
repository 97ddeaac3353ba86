/*
 * Routes a consent link: URLs ending exactly in ".pdf" (not ".PDF") go to the PDF route, and all
 * others go to the web view.
 */
package gr.vallarel.ui.cart

import vallarel.sdk.domain.entities.cart.ServicesConsentLink
import vallarel.sdk.router.GoToOpenPdf
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.RouteKey

fun ServicesConsentLink.toRouteKey(): RouteKey {
    return if (url.value.endsWith(".pdf")) GoToOpenPdf(url) else GoToWebView(url)
}
