/*
 * Turns a URL action into one of four destinations: a plain GoToUrl, a custom tab, a PDF viewer,
 * or a GoToWebView. map checks extras.url first, then dispatches on extras.openWith to a private
 * builder. Every builder except buildUrl parses the url with WebUrl.parseOrNull and returns null
 * if it is rejected.
 */
package app.deeplink.mappers

import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToCustomTab
import vallarel.sdk.router.GoToOpenPdf
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.router.GoToWebView

/**
 * Picks the URL action from extras.openWith; a missing or unknown mode falls back to a plain GoToUrl.
 */
internal object UrlActionMapper : ActionMapper {
    private fun buildCustomTab(rawUrl: String): Action? {
        val url = WebUrl.parseOrNull(rawUrl) ?: return null
        return GoToCustomTab(url)
    }

    /**
     * Keeps the raw string without parsing it, so this branch succeeds for any non-blank url.
     */
    private fun buildUrl(rawUrl: String): Action {
        return GoToUrl(rawUrl)
    }

    private fun buildPdf(rawUrl: String): Action? {
        val url = WebUrl.parseOrNull(rawUrl) ?: return null
        return GoToOpenPdf(url)
    }

    private fun buildWebView(
        rawUrl: String,
        isAuth: Boolean,
        openWith: String?,
    ): Action? {
        val url = WebUrl.parseOrNull(rawUrl) ?: return null
        // Only "webview" gets DEFAULT; the three modal values, including
        // "full_screen_modal_without_top_bar", all get MODAL.
        val mode = if (openWith == "webview") {
            GoToWebView.Mode.DEFAULT
        } else {
            GoToWebView.Mode.MODAL
        }
        return GoToWebView(url, isAuth, mode)
    }

    override fun map(restModel: RestAction): Action? {
        val extras = restModel.extras ?: return null
        // A null, empty or whitespace-only url stops mapping here, before openWith is read.
        val rawUrl = extras.url?.ifBlank { null } ?: return null

        // A null openWith returns a GoToUrl straight from the elvis; the web view branches treat a
        // missing authenticated flag as false.
        return when (extras.openWith ?: return buildUrl(rawUrl)) {
            "full_screen_modal" -> buildWebView(
                rawUrl,
                extras.authenticated ?: false,
                extras.openWith,
            )
            "chrome_tab" -> buildCustomTab(rawUrl)
            "modal_webview" -> buildWebView(
                rawUrl,
                extras.authenticated ?: false,
                extras.openWith,
            )
            "pdf" -> buildPdf(rawUrl)
            "full_screen_modal_without_top_bar" -> buildWebView(
                rawUrl,
                extras.authenticated ?: false,
                extras.openWith,
            )
            "webview" -> buildWebView(
                rawUrl,
                extras.authenticated ?: false,
                extras.openWith,
            )
            else -> buildUrl(rawUrl)
        }
    }
}
