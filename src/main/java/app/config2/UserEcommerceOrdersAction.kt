package app.config2

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * What the e-commerce orders tab asks its handler to do; each action carries the tab's url.
 */
sealed interface UserEcommerceOrdersAction {
    data class ScreenOpenedAction(val url: WebUrl) : UserEcommerceOrdersAction
    data class ScrolledToEndAction(val url: WebUrl) : UserEcommerceOrdersAction
    data class RefreshedAction(val url: WebUrl) : UserEcommerceOrdersAction
    data class RetryClickedAction(val url: WebUrl) : UserEcommerceOrdersAction
    data class SearchedAction(val query: String, val url: WebUrl) : UserEcommerceOrdersAction
}

