package app.config2

import vallarel.sdk.domain.entities.section.ContentSection

/**
 * The screen is in exactly one of these states at a time; only ShowingSectionsState carries data.
 */
sealed interface SectionsState {
    data object LoadingOrdersState : SectionsState
    data class ShowingSectionsState(val sections: List<ContentSection>, val loadingMore: Boolean) : SectionsState
    data object NoSectionsState : SectionsState
    data object RetryState : SectionsState
}
