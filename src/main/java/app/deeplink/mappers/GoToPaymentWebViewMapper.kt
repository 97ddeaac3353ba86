package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToPaymentWebView

internal object GoToPaymentWebViewMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToPaymentWebView? {
        // The suffix is joined with "&" to a base URL that already holds a query string, else
        // with "?".
        val baseUrl = restModel.extras?.url ?: return null
        // Appends the app's redirect uri to the payment url.
        val payUrl = "$baseUrl${if (baseUrl.contains('?')) "&" else "?"}app_redirect_uri=shopapp://ecommerce.example"
        // Null when the combined URL fails to parse.
        val paymentUrl = WebUrl.parseOrNull(payUrl) ?: return null

        return GoToPaymentWebView.create(paymentUrl)
    }
}
