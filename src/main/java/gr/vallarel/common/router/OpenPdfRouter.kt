/*
 * Opens a PDF through an implicit ACTION_VIEW intent on the key's pdfAsPublicLink address, so the
 * system picks the app that shows it. That is why this router needs no Context.
 */
package gr.vallarel.common.router

import android.content.Intent
import android.net.Uri
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToOpenPdf
import vallarel.sdk.router.RouteKey

class OpenPdfRouter() : RouteSpec() {

    override val routeKeyType: KClass<GoToOpenPdf> = GoToOpenPdf::class

    override fun buildIntent(key: RouteKey): Intent {
        val pdf = key as GoToOpenPdf
        return Intent(Intent.ACTION_VIEW, Uri.parse(pdf.url.pdfAsPublicLink))
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToOpenPdf
}
