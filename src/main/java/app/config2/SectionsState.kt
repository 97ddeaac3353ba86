package app.config2

import vallarel.sdk.domain.entities.section.ContentSection

/**
 * The screen is in exactly one of these states at a time; only ShowingSections carries data.
 */
sealed interface SectionsState {
    data object LoadingUserEcommerceOrders : SectionsState
    data class ShowingSections(val sections: List<ContentSection>, val loadingMore: Boolean) : SectionsState
    data object ShowingNoSections : SectionsState
    data object ShowingRetryButton : SectionsState
}
